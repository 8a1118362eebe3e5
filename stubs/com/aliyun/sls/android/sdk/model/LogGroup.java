// Stand-in for the Aliyun SLS Android SDK's LogGroup: a topic, a source and the logs posted together.
package com.aliyun.sls.android.sdk.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogGroup {
    private final String topic;
    private final String source;
    private final List<Map<String, Object>> logs = new ArrayList<>();

    public LogGroup(String topic, String source) {
        this.topic = topic;
        this.source = source;
    }

    public void PutLog(Log log) {
        logs.add(log.GetContent());
    }
}
