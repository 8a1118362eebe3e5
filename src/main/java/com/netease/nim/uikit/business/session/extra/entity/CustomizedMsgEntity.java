package com.netease.nim.uikit.business.session.extra.entity;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A custom message's attachment body: its type and data, sent as JSON.
 */
public class CustomizedMsgEntity<T> implements Serializable {

    private int type;
    private T data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String toJSON() {
        return new Gson().toJson(this);
    }
}
