/*
 * Holds the settings for a top skin: a numeric type, a search text, three tab header colors and a
 * background image string, each exposed by a plain getter and setter.
 */
package com.xiaomi.youpin.tuishou.home.skin.pojo;

public class TopSkin {
    /**
     * Boxed Integer, so it stays null when unset; unboxing it to an int in that state throws
     * NullPointerException.
     */
    private Integer topType;
    private String  searchText;
    private String  tabHeaderSelectedFontColor;
    private String  tabHeaderFontColor;
    private String  tabHeaderSelectedBgColor;
    private String  bgImg;

    /**
     * Returns the stored string, or null if it was never set; no default is applied here.
     */
    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public Integer getTopType() {
        return topType;
    }

    public void setTopType(Integer topType) {
        this.topType = topType;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getTabHeaderSelectedFontColor() {
        return tabHeaderSelectedFontColor;
    }

    public void setTabHeaderSelectedFontColor(String tabHeaderSelectedFontColor) {
        this.tabHeaderSelectedFontColor = tabHeaderSelectedFontColor;
    }

    public String getTabHeaderFontColor() {
        return tabHeaderFontColor;
    }

    public void setTabHeaderFontColor(String tabHeaderFontColor) {
        this.tabHeaderFontColor = tabHeaderFontColor;
    }

    public String getTabHeaderSelectedBgColor() {
        return tabHeaderSelectedBgColor;
    }

    public void setTabHeaderSelectedBgColor(String tabHeaderSelectedBgColor) {
        this.tabHeaderSelectedBgColor = tabHeaderSelectedBgColor;
    }
}
