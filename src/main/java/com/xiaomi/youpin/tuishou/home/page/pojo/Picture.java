/*
 * One picture slot: the image URL to load and the link that PictureViewHolder opens on a tap.
 */
package com.xiaomi.youpin.tuishou.home.page.pojo;

public class Picture {

    private String picUrl;
    private String linkUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
