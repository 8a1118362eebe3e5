/*
 * Holds the content of one custom chat message as a mutable Serializable bean: a title, a text
 * body, an image address, a link address and a type string. Each field has a plain getter and
 * setter, which lets Gson fill the bean when CustomMsgHelper parses attachment JSON.
 */
package com.netease.nim.uikit.business.session.extra.entity;

import java.io.Serializable;

/**
 * Content of a custom chat message: title, text, picture and link.
 */
public class CustomMsgBean implements Serializable {

    private String title;
    private String content;
    private String imageurl;
    private String linkurl;
    /**
     * This type is a String and is kept apart from the int type on CustomizedMsgEntity, so the two
     * values can differ.
     */
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
