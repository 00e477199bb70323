package com.xiaomi.youpin.tuishou.service.pojo;

/**
 * The server's answer envelope: {"code": int, "result": T}.
 */
public class ResponseWrapper<T> {
    private int code;
    private T result;

    public int getCode() {
        return code;
    }

    public T getResult() {
        return result;
    }
}
