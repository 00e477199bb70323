/*
 * Base of every flow row: holds the row's Type, an optional TargetBean, and a group index kept
 * only in memory. Each Type constant names the subclass whose no-argument constructor passes that
 * same constant, so kinds and subclasses match one to one.
 */
package com.xiaomi.jr.model.list;

import android.databinding.BaseObservable;

/** One row of a flow page; the JSON "type" names its kind. */
public class BaseItemBean extends BaseObservable {
    public enum Type {
        GROUP_STUB(GroupStubItemBean.class),
        GROUP_TITLE(GroupTitleItemBean.class),
        LINE_1(Line1ItemBean.class),
        LINE_3(Line3ItemBean.class),
        LINE_4(Line4ItemBean.class),
        BANNER_LIST(BannerListBean.class),
        HOR_LIST(HorListBean.class),
        ICON_BAR(IconBarBean.class),
        BIG_PANEL(BigPanelItemBean.class),
        PANEL(PanelItemBean.class),
        BUTTON(ButtonItemBean.class),
        CARD(CardItemBean.class),
        SMALL_CARD(SmallCardItemBean.class),
        NOTICE(NoticeItemBean.class);

        public final Class<? extends BaseItemBean> beanClass;

        Type(Class<? extends BaseItemBean> beanClass) {
            this.beanClass = beanClass;
        }
    }

    private Type type;
    /**
     * transient keeps this out of the serialized form, so it stays 0 until setGroupIndex is
     * called.
     */
    private transient int groupIndex;
    private TargetBean target;

    /**
     * Protected, so only subclasses choose the type.
     */
    protected BaseItemBean(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public TargetBean getTarget() {
        return target;
    }
}
