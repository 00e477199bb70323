/*
 * Mutable static values visible to all code in the process, with no synchronization.
 */
package com.xiaomi.youpin.tuishou.home.util;

/**
 * Global info
 */
public class Global {
    public static String pageTitle = "首页推荐";
    public static String sharedText = "";
    public static long timestamp;
    public static int count;
}
