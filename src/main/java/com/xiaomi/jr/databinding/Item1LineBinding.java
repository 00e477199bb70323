/*
 * Binds a Line1ItemBean to a one-line row with a title text, a subtitle text and an arrow image,
 * through Android data binding. setItem or setVariable stores the item and observes it as slot 0.
 * Notifications for all properties, for title or for action come back through onChangeItem as bits
 * in mDirtyFlags. executeBindings takes and clears those bits under the lock and calls only the
 * getters that the set bits need. It then sets the title text and visibility and the subtitle text
 * through MiFiBindingAdapter, and it applies the regular typeface only on full invalidation. The
 * static inflate and bind methods create instances after the layout tag check.
 */
package com.xiaomi.jr.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.model.list.Line1ItemBean;
import com.xiaomi.youpin.app_sdk.R;

public class Item1LineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The arrow image is looked up by its id and placed in mapped slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arrow_imageview, 3);
    }
    // views
    @NonNull
    public final android.widget.ImageView arrowImage;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    private final android.widget.LinearLayout root;
    // variables
    @Nullable
    private Line1ItemBean item;

    public Item1LineBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots are used: 0 is the root LinearLayout, 1 the subtitle, 2 the title and 3 the
        // arrow. Every slot except the arrow, which is found by id, has its plain tag cleared
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.arrowImage = (android.widget.ImageView) bindings[3];
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[1];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Stored bits: 0x1 means the item was replaced or all properties changed, 0x2 is a title
     * notification, 0x4 an action notification and 0x8 full invalidation. 0x10 and 0x20 are set
     * only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is also the bit that applies the typefaces, so only invalidateAll, including
                // the call in the constructor, restyles the two texts.
                mDirtyFlags = 0x8L;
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
        // Only BR.item is handled, and a value of any other non-null type throws on the cast.
        boolean variableSet = true;
        // 20 is the variable id of the item
        if (BR.item == variableId) {
            setItem((com.xiaomi.jr.model.list.Line1ItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.xiaomi.jr.model.list.Line1ItemBean item) {
        // Moves the slot-0 listener to the new item, so that its property notifications reach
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
    public com.xiaomi.jr.model.list.Line1ItemBean getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.xiaomi.jr.model.list.Line1ItemBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.xiaomi.jr.model.list.Line1ItemBean Item, int fieldId) {
        // field id 0 stands for any property of the item
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    // A title notification sets 0x2, which lies in the 0xb mask used for the
                    // subtitle and not in the 0xd mask used for titleText.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.action) {
            synchronized(this) {
                    // An action notification sets 0x4, which lies in the 0xd mask, so it re-reads
                    // the title and redoes titleText's text and visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other field id sets no bit, and the false return means no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together keeps bits that arrive later for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemSubtitle = null;
        java.lang.String itemTitle = null;
        boolean isTitleEmpty = false;
        com.xiaomi.jr.model.list.Line1ItemBean itemJavaBeanBean = item;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xb is 0x8|0x2|0x1. Example: with only 0x2 set the subtitle is re-read, while
                // the 0xd branch below is skipped.
                if ((dirtyFlags & 0xbL) != 0 && itemJavaBeanBean != null) {
                    itemSubtitle = itemJavaBeanBean.getSubtitle();
                }

            if((dirtyFlags & 0xdL) != 0) {
                if (itemJavaBeanBean != null) {
                    itemTitle = itemJavaBeanBean.getTitle();
                }


                // TextUtils.isEmpty is true for both null and "", so a null item or a missing
                // title counts as empty.
                isTitleEmpty = android.text.TextUtils.isEmpty(itemTitle);
                if(isTitleEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        int titleTextVisibleToGone = 0;

        if ((dirtyFlags & 0xdL) != 0) {

                // Example: title "" gives GONE and title "A" gives VISIBLE. Without a 0xd bit the
                // value stays 0 and is never applied.
                if (isTitleEmpty) {
                    titleTextVisibleToGone = android.view.View.GONE;
                }
                else {
                    titleTextVisibleToGone = android.view.View.VISIBLE;
                }
        }
        // Text and visibility are applied together, so titleText never shows stale text while
        // visible.
        if ((dirtyFlags & 0xdL) != 0) {
            com.xiaomi.jr.databinding.MiFiBindingAdapter.setText(this.titleText, itemTitle);
            this.titleText.setVisibility(titleTextVisibleToGone);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // These typeface calls run only under 0x8, never after setItem alone, which sets 0x1.
            com.xiaomi.jr.databinding.MiFiBindingAdapter.setTypeface(this.titleText, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
            com.xiaomi.jr.databinding.MiFiBindingAdapter.setTypeface(this.subtitleText, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With a null item the adapter receives a null subtitle.
            com.xiaomi.jr.databinding.MiFiBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
    }
    @NonNull
    public static Item1LineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Item1LineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (Item1LineBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_1_line, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Item1LineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Item1LineBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates item_1_line with no parent, then checks and binds it through bind.
        return bind(inflater.inflate(R.layout.item_1_line, null, false), bindingComponent);
    }
    @NonNull
    public static Item1LineBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Item1LineBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Views inflated from any other layout are rejected with a RuntimeException that names the
        // tag found.
        if (!"layout/item_1_line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new Item1LineBinding(bindingComponent, view);
    }
}
