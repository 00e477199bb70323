/*
 * Carries one floor's raw data, which SectionConverter reads to build rows. The type picks an
 * ItemViewType by constant name, floorId and color are copied onto every row, and the other fields
 * feed only the matching row kind.
 */
package com.xiaomi.youpin.tuishou.home.page.pojo;

import java.util.List;

/**
 * One floor of a page as the server sends it. The type is an ItemViewType name; each type reads
 * only its own fields.
 */
public class Section {

    /**
     * Matched exactly by ItemViewType.valueOf, so the case must match; a null or unknown name
     * yields no row.
     */
    private String type;
    private String floorId;
    /**
     * Colour text for Color.parseColor; empty or unparsable text becomes 0.
     */
    private String color;
    private String title;
    private String titleImageUrl;
    private String imageUrl;
    private String jumpUrl;
    /**
     * Given as listIndex to each single-goods row kind. Double crowdfunding rows use 2 plus their
     * row number instead.
     */
    private int listIndex;
    private List<Picture> pictures;
    private List<Goods> goodsList;
    private TimedSpike timedSpike;
    private Round currentRound;
    private List<Round> rounds;

    public String getType() {
        return type;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getListIndex() {
        return listIndex;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public TimedSpike getTimedSpike() {
        return timedSpike;
    }

    public Round getCurrentRound() {
        return currentRound;
    }

    public List<Round> getRounds() {
        return rounds;
    }
}
