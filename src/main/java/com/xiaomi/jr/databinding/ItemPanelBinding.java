/*
 * Binds one PanelItemBean to a panel row made of an icon, a title, a subtitle and an action
 * button. setItem (or setVariable with BR.item) stores the item, subscribes to its property
 * changes in observable slot 0, sets a dirty bit and asks for a rebind. onFieldChange and
 * onItemChange turn each later property change into its own bit in the shared dirtyFlags field.
 * executeBindings takes and clears those bits under the lock, then re-reads and rewrites only the
 * views whose masks match. The static inflate and bind methods build an instance, and bind first
 * checks that the root view carries the item_panel layout tag.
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
import com.xiaomi.jr.model.list.PanelItemBean;

public class ItemPanelBinding extends android.databinding.ViewDataBinding {

    /**
     * With no included layouts and no views found only by id, mapBindings locates all five views
     * by their binding tags alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout panelLayout;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.Button actionButton;
    // variables
    @Nullable
    private PanelItemBean item;

    /**
     * The view must be the root of the item_panel layout. mapBindings fills slots 0–4 with the
     * tagged views, slot 0 being the root LinearLayout. The 1 passed to super reserves the single
     * observable slot that setItem registers the item in.
     */
    public ItemPanelBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionButton = (android.widget.Button) bindings[4];
        // Each view's tag is cleared once mapBindings has used it to find the view.
        this.actionButton.setTag(null);
        this.panelLayout = (android.widget.LinearLayout) bindings[0];
        this.panelLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[3];
        this.subtitleView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can look it up from that view
        // later.
        setRootTag(root);
        // Forces the first executeBindings pass to apply both typefaces and every item-derived
        // value.
        invalidateAll();
    }
    /**
     * Bit layout: 0x1 means the item was replaced or all of its properties changed, 0x2 to 0x20
     * are single item properties as set in onItemChange, and 0x40 is a full refresh. The field is
     * read and written only while holding this object's lock.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because every mask that executeBindings tests includes
            // 0x40, so this bit alone refreshes every view.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means some change has been recorded that executeBindings has not yet
            // consumed.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id other than BR.item returns false and leaves the binding unchanged.
        boolean variableSet = true;
        // 20 is the id of the item variable
        if (BR.item == variableId) {
            setItem((PanelItemBean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable PanelItemBean Item) {
        // Moves the slot-0 property-change subscription from the previous item to this one, or
        // drops it when Item is null. Later changes to this item then arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            // Bit 0x1 is part of every item mask, so the next pass re-reads every getter of the
            // new item.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public PanelItemBean getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other local field id is ignored.
        switch (localFieldId) {
            case 0 :
                return onItemChange((PanelItemBean) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised property id sets exactly one bit. Returning true makes the base class
     * schedule a rebind, while an unrecognised id returns false and the views are left as they
     * are.
     */
    private boolean onItemChange(PanelItemBean Item, int fieldId) {
        // 0 means any property of the item changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.action) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.target) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setItem or property change that
        // arrives during this pass therefore sets fresh bits for a later pass instead of being
        // wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemTopicNull = false;
        final PanelItemBean item = this.item;
        int itemTopicVisibility = 0;
        String itemIconUrl = null;
        String itemTitleText = null;
        String itemSubtitleText = null;
        String itemActionText = null;

        // 0x7f covers every input bit, so all getter calls are skipped when only unrelated bits
        // are set.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x49 is 0x40, 0x8 and 0x1 combined: the subtitle is re-read on a full refresh, on a
            // new item, or when bit 0x8 is set. With a null item the text stays null, and the
            // subtitle view is then set to null.
            if ((dirtyFlags & 0x49L) != 0) {
                if (item != null) {
                    itemSubtitleText = item.getSubtitleText();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (item != null) {
                    itemTitleText = item.getTitleText();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                // A null item counts the same as a missing topic, so the button becomes INVISIBLE.
                itemTopicNull = (item != null ? item.getTopic() : null) == null;
                if ((dirtyFlags & 0x61L) != 0) {
                    if (itemTopicNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // the action button is hidden when the item has no topic
                itemTopicVisibility = itemTopicNull ? View.INVISIBLE : View.VISIBLE;
            }
            // Mask 0x51 reacts to bit 0x10, in addition to the full-refresh and item bits.
            if ((dirtyFlags & 0x51L) != 0) {
                if (item != null) {
                    itemActionText = item.getActionText();
                }
            }
            // Mask 0x43 reacts to bit 0x2, in addition to the full-refresh and item bits.
            if ((dirtyFlags & 0x43L) != 0) {
                if (item != null) {
                    itemIconUrl = item.getIconUrl();
                }
            }
        }
        // Each view is written under the same mask that guarded the read of its value. A view is
        // therefore only updated when that value was just recomputed.
        if ((dirtyFlags & 0x51L) != 0) {
                MiFiBindingAdapter.setText(this.actionButton, itemActionText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                this.actionButton.setVisibility(itemTopicVisibility);
        }
        if ((dirtyFlags & 0x43L) != 0) {
                // The same placeholder drawable is passed for both drawable arguments, and the
                // size comes from the panel_icon_width dimension. The URL is null when there is no
                // item.
                MiFiBindingAdapter.loadImage(this.iconView, itemIconUrl, getDrawableFromResource(this.iconView, R.drawable.panel_icon_placeholder), getDrawableFromResource(this.iconView, R.drawable.panel_icon_placeholder), this.iconView.getResources().getDimension(R.dimen.panel_icon_width));
        }
        if ((dirtyFlags & 0x45L) != 0) {
                MiFiBindingAdapter.setText(this.titleView, itemTitleText);
        }
        // Typefaces do not depend on the item, so they are set only on a full refresh: after
        // construction or invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
                MiFiBindingAdapter.setTypeface(this.titleView, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
                MiFiBindingAdapter.setTypeface(this.subtitleView, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
        }
        if ((dirtyFlags & 0x49L) != 0) {
                MiFiBindingAdapter.setText(this.subtitleView, itemSubtitleText);
        }
    }
    @NonNull
    public static ItemPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_panel and creates the matching binding, which is cast to
        // this class.
        return (ItemPanelBinding)DataBindingUtil.inflate(inflater, com.xiaomi.prilatia.app_sdk.R.layout.item_panel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so that the
        // layout tag is checked.
        return bind(inflater.inflate(com.xiaomi.prilatia.app_sdk.R.layout.item_panel, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPanelBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view that is not tagged as the root of item_panel throws before a binding is built.
        if (!"layout/item_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPanelBinding(bindingComponent, view);
    }
}
