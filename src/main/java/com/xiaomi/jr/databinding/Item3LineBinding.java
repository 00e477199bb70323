/*
 * Binds a Line3ItemBean to a row holding an optional left block, an icon, a title, a subtitle, a
 * tag label and a badge image, through Android data binding. setItem or setVariable stores the
 * item and observes it as slot 0, and onChangeItem turns each of the bean's notifications into one
 * bit in mDirtyFlags. executeBindings takes and clears those bits under the lock. For each group
 * of views it tests a mask that joins that group's own property bit with the item bit 0x1 and the
 * full-invalidation bit 0x80, and it calls only the getters that mask needs. Texts, visibilities
 * and image loading are then applied through MiFiBindingAdapter or setVisibility, and typefaces
 * are set only on full invalidation.
 */
package com.xiaomi.jr.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.R;
import com.xiaomi.jr.model.list.Line3ItemBean;

public class Item3LineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView badgeImage;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.RelativeLayout leftItemLayout;
    @NonNull
    public final android.widget.TextView tagText;
    @NonNull
    private final android.widget.TextView leftSubtitleText;
    @NonNull
    private final android.widget.TextView leftTitleText;
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final android.widget.TextView subtitleText;
    @NonNull
    private final android.widget.TextView titleText;
    // variables
    @Nullable
    private Line3ItemBean item;

    public Item3LineBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Nine mapped slots are used: 0 is the root LinearLayout, 1 the left block, 2 and 3 its
        // title and subtitle, 4 the icon, 5 the title, 6 the subtitle, 7 the tag and 8 the badge.
        // Each of the nine has its plain tag cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.tagText = (android.widget.TextView) bindings[7];
        this.tagText.setTag(null);
        this.badgeImage = (android.widget.ImageView) bindings[8];
        this.badgeImage.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[4];
        this.iconImage.setTag(null);
        this.leftItemLayout = (android.widget.RelativeLayout) bindings[1];
        this.leftItemLayout.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.leftTitleText = (android.widget.TextView) bindings[2];
        this.leftTitleText.setTag(null);
        this.leftSubtitleText = (android.widget.TextView) bindings[3];
        this.leftSubtitleText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[6];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Stored bits: 0x1 means the item was replaced or all properties changed, 0x2 is left, 0x4
     * icon, 0x8 title, 0x10 subtitle, 0x20 action, 0x40 noArrow and 0x80 full invalidation. Bits
     * from 0x100 upward are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 on its own lies in every group's mask, so a full invalidation refreshes
                // every view and also applies the typefaces.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.item is handled, and a non-null value that is not a Line3ItemBean fails the
        // cast.
        boolean variableSet = true;
        // 20 is the variable id of the item
        if (BR.item == variableId) {
            setItem((com.xiaomi.jr.model.list.Line3ItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.xiaomi.jr.model.list.Line3ItemBean item) {
        // Moves the slot-0 listener to the new item, so that later notifications from it reach
        // onChangeItem.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public com.xiaomi.jr.model.list.Line3ItemBean getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.xiaomi.jr.model.list.Line3ItemBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.xiaomi.jr.model.list.Line3ItemBean Item, int fieldId) {
        // field id 0 stands for any property of the item
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.left) {
            synchronized(this) {
                    // A left notification sets 0x2, which lies in the 0x83 mask, so the left block
                    // is re-read and redrawn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                    // An icon notification sets 0x4, which lies in the 0x85 mask, so the icon URL
                    // is re-read and the image reloaded.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.action) {
            synchronized(this) {
                    // An action notification sets 0x20, which is part of the 0xa1 mask, so it
                    // re-reads the tag and redoes tagText.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.noArrow) {
            synchronized(this) {
                    // A noArrow notification sets 0x40, which belongs to the 0xc1 mask, so it
                    // re-reads isBadgeHidden and redoes the badge visibility.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unknown field ids set no bit, and false means no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The swap happens under one lock, so bits set afterwards stay for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String subTitle = null;
        java.lang.String title = null;
        java.lang.String tag = null;
        boolean itemIsBadgeHidden = false;
        java.lang.String iconUrl = null;
        java.lang.String leftItemTitle = null;
        java.lang.String leftItemSubtitle = null;
        int itemIsBadgeHiddenViewGONEViewVISIBLE = 0;
        com.xiaomi.jr.model.list.Line3ItemBean itemJavaBeanBean = item;
        boolean tagIsEmpty = false;
        Line3ItemBean.Line3ItemLeftItemBean itemLeftItemBean = null;
        int iconUrlIsEmptyViewGONEViewVISIBLE = 0;
        boolean leftItemJavaLangObjectNull = false;
        int leftItemJavaLangObjectNullViewGONEViewVISIBLE = 0;
        boolean iconUrlIsEmpty = false;

        // 0xff covers all eight stored bits, so any pending change enters this block.
        if ((dirtyFlags & 0xffL) != 0) {


                // 0x91 joins the subtitle bit 0x10 with 0x1 and 0x80, and 0x89 below does the same
                // for the title bit 0x8.
                if ((dirtyFlags & 0x91L) != 0) {
                        if (itemJavaBeanBean != null) {
                            subTitle = itemJavaBeanBean.getSubtitle();
                        }
                }
                if ((dirtyFlags & 0x89L) != 0) {
                        if (itemJavaBeanBean != null) {
                            title = itemJavaBeanBean.getTitle();
                        }
                }
                if ((dirtyFlags & 0x83L) != 0) {
                        // A null item gives a null left item as well, so the left block is treated
                        // as absent.
                        itemLeftItemBean = ((itemJavaBeanBean != null) ? itemJavaBeanBean.getLeftItem() : null);


                        leftItemJavaLangObjectNull = (itemLeftItemBean) == (null);
                        if(leftItemJavaLangObjectNull) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }

                        if (itemLeftItemBean != null) {
                            leftItemTitle = itemLeftItemBean.title;
                            leftItemSubtitle = itemLeftItemBean.subtitle;
                        }

                        // Example: a null left item makes the left layout GONE and sets both of
                        // its texts to null, while a non-null one makes it VISIBLE and shows its
                        // title and subtitle fields.
                        leftItemJavaLangObjectNullViewGONEViewVISIBLE = ((leftItemJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (itemJavaBeanBean != null) {
                            tag = itemJavaBeanBean.getTag();
                        }


                        // Null or "" counts as empty, so a null item or a blank tag hides tagText.
                        tagIsEmpty = android.text.TextUtils.isEmpty(tag);
                    if((dirtyFlags & 0xa1L) != 0) {
                        if(tagIsEmpty) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (itemJavaBeanBean != null) {
                            itemIsBadgeHidden = itemJavaBeanBean.isBadgeHidden();
                        }

                        // With a null item isBadgeHidden stays false, so the badge stays VISIBLE
                        // even though the icon, the tag and the left block all hide for a null
                        // item.
                        itemIsBadgeHiddenViewGONEViewVISIBLE = ((itemIsBadgeHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(itemIsBadgeHidden) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x85L) != 0) {
                        if (itemJavaBeanBean != null) {
                            iconUrl = itemJavaBeanBean.getIconUrl();
                        }


                        // A null or empty URL counts as empty and hides the icon.
                        iconUrlIsEmpty = android.text.TextUtils.isEmpty(iconUrl);
                    if((dirtyFlags & 0x85L) != 0) {
                        if(iconUrlIsEmpty) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }

                        iconUrlIsEmptyViewGONEViewVISIBLE = ((iconUrlIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            com.xiaomi.jr.databinding.MiFiBindingAdapter.setText(this.tagText, tag);
            this.tagText.setVisibility(tagIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Only the left title uses LIGHT. The other four texts use REGULAR, and all five are
            // set only when 0x80 is present.
            com.xiaomi.jr.databinding.MiFiBindingAdapter.setTypeface(this.tagText, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
            com.xiaomi.jr.databinding.MiFiBindingAdapter.setTypeface(this.leftTitleText, MiFiBindingAdapter.CustomTypefaceType.LIGHT);
            com.xiaomi.jr.databinding.MiFiBindingAdapter.setTypeface(this.leftSubtitleText, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
            com.xiaomi.jr.databinding.MiFiBindingAdapter.setTypeface(this.titleText, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
            com.xiaomi.jr.databinding.MiFiBindingAdapter.setTypeface(this.subtitleText, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.badgeImage.setVisibility(itemIsBadgeHiddenViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.iconImage.setVisibility(iconUrlIsEmptyViewGONEViewVISIBLE);
            // loadImage runs even when the icon was just hidden for an empty URL. The same
            // line3_icon_placeholder drawable fills both drawable arguments, and the icon width
            // comes from getDimension as a float in pixels.
            com.xiaomi.jr.databinding.MiFiBindingAdapter.loadImage(this.iconImage, iconUrl, getDrawableFromResource(iconImage, R.drawable.line3_icon_placeholder), getDrawableFromResource(iconImage, R.drawable.line3_icon_placeholder), iconImage.getResources().getDimension(R.dimen.line_3_icon_width));
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // Visibility and both texts move together, so the left block's texts are refreshed
            // whenever it is shown or hidden.
            this.leftItemLayout.setVisibility(leftItemJavaLangObjectNullViewGONEViewVISIBLE);
            com.xiaomi.jr.databinding.MiFiBindingAdapter.setText(this.leftTitleText, leftItemTitle);
            com.xiaomi.jr.databinding.MiFiBindingAdapter.setText(this.leftSubtitleText, leftItemSubtitle);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // Example: flags 0x8 & 0x89 = 0x8, so a title notification updates only titleText
            // here.
            com.xiaomi.jr.databinding.MiFiBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            com.xiaomi.jr.databinding.MiFiBindingAdapter.setText(this.subtitleText, subTitle);
        }
    }
    @NonNull
    public static Item3LineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Item3LineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (Item3LineBinding)android.databinding.DataBindingUtil.inflate(inflater, com.xiaomi.youpin.app_sdk.R.layout.item_3_line, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Item3LineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Item3LineBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates item_3_line from the app_sdk resource class with no parent, and passes the view
        // to bind.
        return bind(inflater.inflate(com.xiaomi.youpin.app_sdk.R.layout.item_3_line, null, false), bindingComponent);
    }
    @NonNull
    public static Item3LineBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Item3LineBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view not inflated from item_3_line fails here with a RuntimeException that shows the
        // tag found.
        if (!"layout/item_3_line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new Item3LineBinding(bindingComponent, view);
    }
}
