package com.xiaomi.youpin.tuishou.screenshot;

/**
 * The web address of the page on screen, put into a shared screenshot as a QR code; empty, no code.
 */
public class CurrentPage {
    private static volatile String url = "";

    public static String getUrl() {
        return url;
    }

    public static void setUrl(String url) {
        CurrentPage.url = url;
    }
}
