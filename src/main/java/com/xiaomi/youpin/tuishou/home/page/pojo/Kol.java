package com.xiaomi.youpin.tuishou.home.page.pojo;

/**
 * A recommender's word on a goods: head icon and message.
 */
public class Kol {
    private String headIcon;
    private String message;

    public String getHeadIcon() {
        return headIcon;
    }

    public String getMessage() {
        return message;
    }
}
