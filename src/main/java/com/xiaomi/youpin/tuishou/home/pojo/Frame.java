package com.xiaomi.youpin.tuishou.home.pojo;

/**
 * A popup frame on the home screen: an image and the link it opens.
 */
public class Frame {

    private String imageUrl;
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
