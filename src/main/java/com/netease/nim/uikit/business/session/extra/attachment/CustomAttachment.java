/*
 * Wraps a CustomizedMsgEntity of CustomMsgBean as a chat SDK message attachment that also
 * implements Serializable, and serializes it by calling the entity's own toJSON.
 */
package com.netease.nim.uikit.business.session.extra.attachment;

import com.netease.nim.uikit.business.session.extra.entity.CustomMsgBean;
import com.netease.nim.uikit.business.session.extra.entity.CustomizedMsgEntity;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class CustomAttachment implements MsgAttachment ,Serializable {

    /**
     * Set only through setEntity. toJson dereferences it, so it must be set before the message is
     * sent.
     */
    CustomizedMsgEntity<CustomMsgBean> entity;

    public CustomizedMsgEntity<CustomMsgBean> getEntity() {
        return entity;
    }

    public void setEntity(CustomizedMsgEntity<CustomMsgBean> entity) {
        this.entity = entity;
    }

    //实现这个方法的作用是 在发送这个自定义消息的时候SDK会调用这自定义消息的toJson()方法
    @Override
    public String toJson(boolean b) {
        // The boolean argument is ignored, so the output is the same either way.
        return entity.toJSON();
    }
}
