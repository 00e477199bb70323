/*
 * Stand-in for the plugin host's stat position id (com.xiaomi.plugin.SPM): page, area and
 * position joined by dots.
 */
package com.xiaomi.plugin;

public class SPM {
    private final String page;
    private final String area;
    private final String position;

    private SPM(String page, String area, String position) {
        this.page = page;
        this.area = area;
        this.position = position;
    }

    public static SPM newSPM(String page, String area, String position) {
        return new SPM(page, area, position);
    }

    @Override
    public String toString() {
        return page + "." + area + "." + position;
    }
}
