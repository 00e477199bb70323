/*
 * Holds one label on a goods card: an id, its text, and display attributes in the nested Attr
 * (text colour, background colour, image URL), all as sent by the server.
 */
package com.xiaomi.youpin.tuishou.home.page.pojo;

/**
 * A label on a goods card.
 */
public class Tag {
    private int labelId;
    private String text;
    private Attr attrs;

    public int getLabelId() {
        return labelId;
    }

    public String getText() {
        return text;
    }

    public Attr getAttrs() {
        return attrs;
    }

    /**
     * Declared static, so an Attr holds no reference to its Tag.
     */
    public static class Attr {
        private String textColor;
        private String bgColor;
        private String imageUrl;

        public String getTextColor() {
            return textColor;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
