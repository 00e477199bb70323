package com.xiaomi.youpin.tuishou.home.page.pojo;

/**
 * One exposure slot of a floor: the url shown there and its position label.
 */
public class Pit {

    private String url;
    private String index;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
