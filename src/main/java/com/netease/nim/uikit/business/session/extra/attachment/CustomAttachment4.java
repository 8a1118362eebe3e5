/*
 * Builds a ready-to-send attachment of type 13 from a content string. The CustomMsgBean gets an
 * empty title, link and image, and the attachment serializes through the entity's toJSON.
 */
package com.netease.nim.uikit.business.session.extra.attachment;

import com.netease.nim.uikit.business.session.extra.entity.CustomMsgBean;
import com.netease.nim.uikit.business.session.extra.entity.CustomizedMsgEntity;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class CustomAttachment4 implements MsgAttachment,Serializable {

    CustomizedMsgEntity<CustomMsgBean> entity;
    /**
     * Created per instance and wired into the entity by the constructor. setEntity replaces the
     * entity but leaves this bean as it was.
     */
    CustomMsgBean msgBean = new CustomMsgBean();

    public CustomAttachment4(String content) {
        msgBean.setTitle("");
        msgBean.setLinkurl("");
        // The type appears twice, as the string "13" on the bean and as the int 13 on the entity,
        // so change both together to keep them equal.
        msgBean.setType("13");
        msgBean.setImageurl("");
        msgBean.setContent(content);
        entity = new CustomizedMsgEntity<>();
        entity.setData(msgBean);
        entity.setType(13);
    }

    public CustomizedMsgEntity<CustomMsgBean> getEntity() {
        return entity;
    }

    public void setEntity(CustomizedMsgEntity<CustomMsgBean> entity) {
        this.entity = entity;
    }

    @Override
    public String toJson(boolean b) {
        // The flag is ignored, and the output is whatever the entity's toJSON yields.
        return entity.toJSON();
    }
}
