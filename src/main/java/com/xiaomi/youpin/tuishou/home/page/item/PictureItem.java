/*
 * Holds one row of pictures for the page list with an optional title. It does not override
 * getViewType, so its row type comes from setViewType on Item.
 */
package com.xiaomi.youpin.tuishou.home.page.item;

import com.xiaomi.youpin.tuishou.home.page.pojo.Picture;

import java.util.List;

/**
 * A row of pictures, with an optional title.
 */
public class PictureItem extends Item {

    private List<Picture> pictures;
    private String title;

    public List<Picture> getPictures() {
        return pictures;
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
