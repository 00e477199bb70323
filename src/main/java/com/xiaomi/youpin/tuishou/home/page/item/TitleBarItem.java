package com.xiaomi.youpin.tuishou.home.page.item;

/**
 * A floor with a title bar: a title and a title image.
 */
public class TitleBarItem extends Item {

    private String title;
    private String titleImageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    public void setTitleImageUrl(String titleImageUrl) {
        this.titleImageUrl = titleImageUrl;
    }
}
