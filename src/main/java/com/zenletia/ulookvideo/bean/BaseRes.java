package com.zenletia.ulookvideo.bean;

/**
 * The server's reply envelope: status (200 when the call worked), message and data.
 */
public class BaseRes<T> {
    public int status;
    public String msg;
    public T data;

    public BaseRes() {
    }

    public BaseRes(int status, String msg, T data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
