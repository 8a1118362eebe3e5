/*
 * Rebuilds a CustomMsgBean from an IMMessage by writing its attachment out as JSON and parsing
 * that JSON as a CustomizedMsgEntity wrapper whose data field holds the bean.
 */
package com.netease.nim.uikit.common.util.customized;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.business.session.extra.entity.CustomMsgBean;
import com.netease.nim.uikit.business.session.extra.entity.CustomizedMsgEntity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Reads the content of a custom message from its attachment's JSON.
 */
public class CustomMsgHelper {

    /**
     * A message with no attachment throws NullPointerException here, and an attachment without a
     * data key returns null.
     */
    public static CustomMsgBean parseCustomMsgBean(IMMessage message) {
        String json = message.getAttachment().toJson(false);
        // The anonymous TypeToken keeps the generic argument at runtime, so Gson builds a
        // CustomMsgBean for data rather than a map.
        CustomizedMsgEntity<CustomMsgBean> entity = new Gson().fromJson(json,
                new TypeToken<CustomizedMsgEntity<CustomMsgBean>>() {
                }.getType());
        return entity.getData();
    }
}
