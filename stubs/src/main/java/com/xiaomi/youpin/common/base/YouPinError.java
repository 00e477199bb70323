/*
 * Replacement for the host's error type com.xiaomi.youpin.common.base.YouPinError: a code and a
 * message.
 */
package com.xiaomi.youpin.common.base;

public class YouPinError {
    private final int code;
    private final String message;

    public YouPinError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
