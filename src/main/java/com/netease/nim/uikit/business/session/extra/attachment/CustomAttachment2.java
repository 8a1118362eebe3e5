/*
 * Holds a CustomizedMsgEntity of CustomMsgBean as a serializable chat attachment and hands
 * serialization to the entity's toJSON.
 */
package com.netease.nim.uikit.business.session.extra.attachment;

import com.netease.nim.uikit.business.session.extra.entity.CustomMsgBean;
import com.netease.nim.uikit.business.session.extra.entity.CustomizedMsgEntity;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class CustomAttachment2 implements MsgAttachment,Serializable {

    /**
     * No constructor sets this, so setEntity must be called before toJson, or toJson throws
     * NullPointerException.
     */
    CustomizedMsgEntity<CustomMsgBean> entity;

    public CustomizedMsgEntity<CustomMsgBean> getEntity() {
        return entity;
    }

    public void setEntity(CustomizedMsgEntity<CustomMsgBean> entity) {
        this.entity = entity;
    }

    @Override
    public String toJson(boolean b) {
        // The boolean flag has no effect on the result.
        return entity.toJSON();
    }
}
