package com.xiaomi.jr.utils;

public class MiuiImageUtils {
    /** The url of an image in a given size; no image service resizes here, so the url as it is. */
    public static String getImageUrl(String url, String spec) {
        return url;
    }
}
