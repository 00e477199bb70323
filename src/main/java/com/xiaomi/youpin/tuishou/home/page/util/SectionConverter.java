/*
 * Builds the page list's rows from server sections. convert walks the sections in order, and
 * convertSection maps each one to zero or more rows by its ItemViewType. convert then stamps every
 * row with the section's floor id and parsed colour. One section can give several adjacent rows,
 * and they keep their order. goodsItem builds a single goods row, and parseColor falls back to 0
 * for missing or bad colour text.
 */
package com.xiaomi.youpin.tuishou.home.page.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.xiaomi.youpin.tuishou.home.page.item.BackgroundItem;
import com.xiaomi.youpin.tuishou.home.page.item.GoodsItem;
import com.xiaomi.youpin.tuishou.home.page.item.Item;
import com.xiaomi.youpin.tuishou.home.page.item.PictureItem;
import com.xiaomi.youpin.tuishou.home.page.item.TimedSpikeItem;
import com.xiaomi.youpin.tuishou.home.page.item.TimelineItem;
import com.xiaomi.youpin.tuishou.home.page.pojo.Goods;
import com.xiaomi.youpin.tuishou.home.page.pojo.Section;
import com.xiaomi.youpin.tuishou.home.page.pojo.TimedSpike;
import com.xiaomi.youpin.tuishou.home.page.view.ItemViewType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns a page's sections into list rows, in order. A section of an unknown type, or with too few
 * pictures or goods for its type, gives no row.
 */
public class SectionConverter {

    /**
     * The colour is parsed once per section, since every row of that section shares it.
     */
    public static List<Item> convert(List<Section> sections) {
        List<Item> items = new ArrayList<>();
        for (Section section : sections) {
            int color = parseColor(section.getColor());
            for (Item item : convertSection(section)) {
                // Floor id and colour are set here rather than in convertSection, so every row
                // kind gets them. ItemDiffCallback relies on the floor id to match rows across
                // reloads.
                item.setFloorId(section.getFloorId());
                item.setColor(color);
                items.add(item);
            }
        }
        return items;
    }

    private static List<Item> convertSection(Section section) {
        ItemViewType type;
        try {
            // valueOf needs the exact constant name. An unknown name throws
            // IllegalArgumentException and a null type throws NullPointerException, and both make
            // the section give no row.
            type = ItemViewType.valueOf(section.getType());
        } catch (IllegalArgumentException | NullPointerException e) {
            return Collections.emptyList();
        }
        List<Item> items = new ArrayList<>();
        // A missing goods list counts as empty, so the goods types then give no row.
        List<Goods> goodsList = section.getGoodsList() == null ? Collections.emptyList() : section.getGoodsList();
        switch (type) {
            case BACKGROUND:
                BackgroundItem background = new BackgroundItem();
                background.setImageUrl(section.getImageUrl());
                items.add(background);
                break;
            // Each goods becomes its own row. For example, 3 goods give rows with index 0, 1 and
            // 2, each holding a one-element list and the section's listIndex.
            case SINGLE_GOODS_HORIZONTAL:
            case SINGLE_GOODS_VERTICAL:
            case GOODS_HOT_RECOMMEND:
            case GOODS_HOT_GOODS:
                for (int i = 0; i < goodsList.size(); i++) {
                    items.add(goodsItem(section, type, i, section.getListIndex(), goodsList.subList(i, i + 1)));
                }
                break;
            case DOUBLE_CROWDFUNDING:
                // Goods are paired two per row, and an odd last goods is dropped. For example, 5
                // goods give 5 / 2 = 2 rows holding goods 0–1 and 2–3, with listIndex 2 and 3.
                for (int row = 0; row < goodsList.size() / 2; row++) {
                    items.add(goodsItem(section, type, row, 2 + row, goodsList.subList(2 * row, 2 * row + 2)));
                }
                break;
            case DOUBLE_PICTURE:
            case TRIPLE_PICTURE:
            case QUADRUPLE_PICTURE:
                // This is the number of pictures the type needs. With fewer pictures or none, no
                // row is made; extra pictures are passed along in the same list.
                int needed = type == ItemViewType.DOUBLE_PICTURE ? 2 : type == ItemViewType.TRIPLE_PICTURE ? 3 : 4;
                if (section.getPictures() != null && section.getPictures().size() >= needed) {
                    PictureItem picture = new PictureItem();
                    picture.setViewType(type);
                    picture.setPictures(section.getPictures());
                    picture.setTitle(section.getTitle());
                    items.add(picture);
                }
                break;
            case TIMED_SPIKE:
                // Without spike data, no row is made.
                TimedSpike spike = section.getTimedSpike();
                if (spike != null) {
                    TimedSpikeItem spikeItem = new TimedSpikeItem();
                    spikeItem.setViewType(type);
                    spikeItem.setCurrentSpike(spike.getCurrentObject());
                    spikeItem.setNextSpike(spike.getNextObject());
                    items.add(spikeItem);
                }
                break;
            case TIMELINE:
                // A timeline row is made even when its title or rounds are null; the values reach
                // the item as they are.
                TimelineItem timeline = new TimelineItem();
                timeline.setTitle(section.getTitle());
                timeline.setTitleImageUrl(section.getTitleImageUrl());
                timeline.setCurrentRound(section.getCurrentRound());
                timeline.setRounds(section.getRounds());
                items.add(timeline);
                break;
            // END reaches this branch and gives no row.
            default:
                break;
        }
        return items;
    }

    /**
     * index is the row's place within its section. The goods sublist is copied into a new list, so
     * the row does not hold a view backed by the section's list.
     */
    private static GoodsItem goodsItem(Section section, ItemViewType type, int index, int listIndex, List<Goods> goods) {
        GoodsItem item = new GoodsItem();
        item.setViewType(type);
        item.setIndex(index);
        item.setListIndex(listIndex);
        item.setGoodsList(new ArrayList<>(goods));
        item.setJumpUrl(section.getJumpUrl());
        return item;
    }

    private static int parseColor(String color) {
        // Null or empty text gives 0 without calling the parser.
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
