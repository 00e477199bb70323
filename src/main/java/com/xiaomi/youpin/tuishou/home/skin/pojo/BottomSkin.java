/*
 * Holds the string values that skin a bottom navigation bar: six icon pairs, each an icon and its
 * selected variant, plus one text color pair. It is a plain bean with one getter and one setter
 * per field and no validation or defaults, so every field reads as null until its setter runs.
 * Callers choose between a value and its selected variant themselves.
 */
package com.xiaomi.youpin.tuishou.home.skin.pojo;

public class BottomSkin {
    /**
     * Each unselected value sits in its own field, apart from its selected twin, so setting one
     * side of a pair leaves the other as it was, possibly null.
     */
    private String    vipIcon;
    private String    vipIconSelected;
    /**
     * Unlike the icons, the text colors form a single pair, so all six entries share the same
     * unselected and selected color.
     */
    private String    textColor;
    private String    textColorSelected;
    private String    mainIcon;
    private String    mainIconSelected;
    private String    categoryIcon;
    private String    categoryIconSelected;
    private String    rewardCenterIcon;
    private String    rewardCenterIconSelected;
    private String    cartIcon;
    private String    cartIconSelected;
    private String    personalCenterIcon;
    private String    personalCenterIconSelected;

    /**
     * Like every getter here, this returns the stored reference directly; it is null when the
     * setter was never called.
     */
    public String getVipIcon() {
        return vipIcon;
    }

    /**
     * Setters store the argument as given, so null or an empty string is accepted and overwrites
     * any earlier value.
     */
    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public String getVipIconSelected() {
        return vipIconSelected;
    }

    public void setVipIconSelected(String vipIconSelected) {
        this.vipIconSelected = vipIconSelected;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextColorSelected() {
        return textColorSelected;
    }

    public void setTextColorSelected(String textColorSelected) {
        this.textColorSelected = textColorSelected;
    }

    public String getMainIcon() {
        return mainIcon;
    }

    public void setMainIcon(String mainIcon) {
        this.mainIcon = mainIcon;
    }

    public String getMainIconSelected() {
        return mainIconSelected;
    }

    public void setMainIconSelected(String mainIconSelected) {
        this.mainIconSelected = mainIconSelected;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }
    public String getCategoryIconSelected() {
        return categoryIconSelected;
    }

    public void setCategoryIconSelected(String categoryIconSelected) {
        this.categoryIconSelected = categoryIconSelected;
    }

    public String getRewardCenterIcon() {
        return rewardCenterIcon;
    }

    public void setRewardCenterIcon(String rewardCenterIcon) {
        this.rewardCenterIcon = rewardCenterIcon;
    }

    public String getRewardCenterIconSelected() {
        return rewardCenterIconSelected;
    }

    public void setRewardCenterIconSelected(String rewardCenterIconSelected) {
        this.rewardCenterIconSelected = rewardCenterIconSelected;
    }

    public String getCartIcon() {
        return cartIcon;
    }

    public void setCartIcon(String cartIcon) {
        this.cartIcon = cartIcon;
    }

    public String getCartIconSelected() {
        return cartIconSelected;
    }

    public void setCartIconSelected(String cartIconSelected) {
        this.cartIconSelected = cartIconSelected;
    }

    public String getPersonalCenterIcon() {
        return personalCenterIcon;
    }

    public void setPersonalCenterIcon(String personalCenterIcon) {
        this.personalCenterIcon = personalCenterIcon;
    }

    public String getPersonalCenterIconSelected() {
        return personalCenterIconSelected;
    }

    /**
     * The last setter follows the same pattern; nothing checks that a selected value is set
     * together with its unselected one.
     */
    public void setPersonalCenterIconSelected(String personalCenterIconSelected) {
        this.personalCenterIconSelected = personalCenterIconSelected;
    }
}
