package com.xiaomi.jr.model;

/** The server's envelope around every answer. */
public class MiFiResponse<T> {
    private boolean success;
    private int code;
    private String error;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
