/*
 * Binds one SmallCardItemBean to a card made of a cover image and title, subtitle and price texts.
 * setItem stores the item, observes it in slot 0 and marks it dirty. onItemChange maps each
 * observed property id to a bit in dirtyFlags. executeBindings takes and clears those bits under
 * the lock, fetches only the item values whose masks match, and writes them to the matching views.
 * The static inflate and bind helpers create instances, and bind rejects views that lack the
 * item_small_card root tag.
 */
package com.xiaomi.jr.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.R;
import com.xiaomi.jr.model.list.SmallCardItemBean;
import com.xiaomi.jr.utils.Utils;

public class ItemSmallCardBinding extends android.databinding.ViewDataBinding {

    /**
     * Neither included layouts nor id-only views are used, so all five views are found by binding
     * tag.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout cardLayout;
    @NonNull
    private final android.widget.ImageView coverView;
    @NonNull
    public final android.widget.TextView priceView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView titleView;
    // variables
    @Nullable
    private SmallCardItemBean item;

    /**
     * Expects the root of item_small_card. mapBindings returns five slots: the root FrameLayout in
     * slot 0, the cover in slot 1, and the three texts in slots 2–4.
     */
    public ItemSmallCardBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardLayout = (android.widget.FrameLayout) bindings[0];
        // Each tag is cleared once mapBindings has found the view through it.
        this.cardLayout.setTag(null);
        this.coverView = (android.widget.ImageView) bindings[1];
        this.coverView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[4];
        this.priceView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which sets typefaces and every item value.
        invalidateAll();
    }
    /**
     * 0x1 means the item was replaced or all of its properties changed, 0x2 to 0x10 are the single
     * properties set in onItemChange, and 0x20 is a full refresh. All access happens under this
     * object's lock.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask tested in executeBindings, so setting it alone causes a
            // complete refresh.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true while recorded changes have not yet been applied by executeBindings.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.item is accepted, and any other id returns false with no effect.
        boolean variableSet = true;
        // 20 is the id of the item variable
        if (BR.item == variableId) {
            setItem((SmallCardItemBean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable SmallCardItemBean Item) {
        // Shifts the slot-0 observer from the old item to the new one, or drops it for null, so
        // later changes to this item come back through onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            // Bit 0x1 is in every item mask, so a new item causes all four values to be re-read.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public SmallCardItemBean getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so every other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onItemChange((SmallCardItemBean) object, fieldId);
        }
        return false;
    }
    /**
     * Each known property id adds one bit, and true tells the base class to schedule a rebind.
     * Unknown ids return false.
     */
    private boolean onItemChange(SmallCardItemBean Item, int fieldId) {
        // 0 means any property of the item changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.bg) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.tlTitle) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.tlSubtitle) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.trSubtitle) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means changes made during this pass set new
        // bits and are handled in a following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemSubtitleText = null;
        String itemTitleText = null;
        String itemCoverUrl = null;
        String itemPriceText = null;
        final SmallCardItemBean item = this.item;

        // 0x3f is the union of every input bit, so the getters are skipped entirely when none is
        // set.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x29 combines 0x20, 0x8 and 0x1, so the title is read on a full refresh, a new item,
            // or bit 0x8. A null item leaves the text null.
            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                    itemTitleText = item.getTitleText();
                }
            }
            // Mask 0x23 reacts to bit 0x2. Mask 0x25 below reacts to 0x4, and mask 0x31 reacts to
            // 0x10.
            if ((dirtyFlags & 0x23L) != 0) {
                if (item != null) {
                    itemCoverUrl = item.getCoverUrl();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (item != null) {
                    itemSubtitleText = item.getSubtitleText();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                    itemPriceText = item.getPriceText();
                }
            }
        }
        // Both drawable arguments receive the same placeholder, and the size is the small-card
        // width that Utils computes from the root view's context.
        if ((dirtyFlags & 0x23L) != 0) {
                MiFiBindingAdapter.loadImage(this.coverView, itemCoverUrl, getDrawableFromResource(this.coverView, R.drawable.small_card_bg_placeholder), getDrawableFromResource(this.coverView, R.drawable.small_card_bg_placeholder), Utils.getSmallCardWidth(getRoot().getContext()));
        }
        // Typefaces do not depend on item data, so they are applied only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
                MiFiBindingAdapter.setTypeface(this.priceView, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
                MiFiBindingAdapter.setTypeface(this.subtitleView, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
                MiFiBindingAdapter.setTypeface(this.titleView, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
        }
        // Views are written under the same masks that guarded the reads, so unchanged fields keep
        // their current text.
        if ((dirtyFlags & 0x29L) != 0) {
                MiFiBindingAdapter.setText(this.titleView, itemTitleText);
        }
        if ((dirtyFlags & 0x25L) != 0) {
                MiFiBindingAdapter.setText(this.subtitleView, itemSubtitleText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                MiFiBindingAdapter.setText(this.priceView, itemPriceText);
        }
    }
    @NonNull
    public static ItemSmallCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSmallCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_small_card and returns its binding, which is cast to this
        // class.
        return (ItemSmallCardBinding)DataBindingUtil.inflate(inflater, com.xiaomi.prilatia.app_sdk.R.layout.item_small_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSmallCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSmallCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then routes through bind so that the root tag is
        // validated.
        return bind(inflater.inflate(com.xiaomi.prilatia.app_sdk.R.layout.item_small_card, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSmallCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSmallCardBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of item_small_card passes this check, and any other view throws.
        if (!"layout/item_small_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSmallCardBinding(bindingComponent, view);
    }
}
