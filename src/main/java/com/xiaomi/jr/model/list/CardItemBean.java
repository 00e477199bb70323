/*
 * A CARD row of read-only display strings: image, label, amount, value, subtitle, bottom and
 * footer texts, plus an optional privacy key. No setters or change notifications exist.
 */
package com.xiaomi.jr.model.list;

/** A card whose amounts are masked while privacy is on (when it has a privacy key). */
public class CardItemBean extends BaseItemBean {
    private String imageUrl;
    private String label;
    private String amount;
    private String valueText;
    private String subtitle;
    private String bottomText;
    private String footerText;
    private String privacyKey;

    public CardItemBean() {
        super(Type.CARD);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getAmount() {
        return amount;
    }

    public String getValueText() {
        return valueText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBottomText() {
        return bottomText;
    }

    public String getFooterText() {
        return footerText;
    }

    /**
     * Null when the card carries no privacy key.
     */
    public String getPrivacyKey() {
        return privacyKey;
    }
}
