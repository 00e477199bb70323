/*
 * Replacement for the host's QR scanner callback (com.xiaomi.qrcode2).
 */
package com.xiaomi.qrcode2;

public interface QrCodeCallback {
    void onSuccess(String qrCode);

    void onFail(int errorCode, String msg);
}
