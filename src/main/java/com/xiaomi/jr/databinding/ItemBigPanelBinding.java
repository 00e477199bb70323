/*
 * Binds a BigPanelItemBean to a panel holding an icon, an action button, a check box and a title
 * inside a content layout, and writes user toggles of the check box back into the item. Setting
 * the item, or a property change on it, ORs a bit into dirtyFlags under the object lock.
 * executeBindings takes and clears the bits and updates only the views whose mask they hit. Bit
 * 0x1 is a new item, bits 0x2 to 0x20 follow one property id each, and 0x40 is the full refresh
 * from invalidateAll. That full refresh is also the only pass that installs the check box
 * listener. The checked state drives both the check box and whether the action button is enabled.
 */
package com.xiaomi.jr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.R;
import com.xiaomi.jr.model.list.BigPanelItemBean;
import com.xiaomi.jr.utils.Utils;

public class ItemBigPanelBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Writes the check box state back into the bound item.
    private InverseBindingListener checkedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // checkBox is already assigned when this runs, because the listener is installed
                // only in executeBindings, after the constructor has finished.
                boolean checked = checkBox.isChecked();
                BigPanelItemBean beanItem = item;
                boolean beanItemIsNotNull = (beanItem != null);
                // With no item bound, the toggled state is not stored anywhere. If the item
                // reports BR.proChecked after setChecked, bit 0x8 reapplies the value to the box
                // and to the button's enabled state.
                if (beanItemIsNotNull) {
                    beanItem.setChecked(checked);
                }
            }
        };

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x40. After construction
     * it is accessed only inside synchronized(this).
     */
    private long dirtyFlags = -1;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final RelativeLayout contentLayout;

    @NonNull
    public final TextView titleView;

    @Nullable
    private BigPanelItemBean item;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemBigPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six tagged views: the root LinearLayout at index 0, then the icon, button, content
        // layout, check box and title at indices 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        this.checkBox = (CheckBox) bindings[4];
        this.checkBox.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies inside every view mask below, and it is the only bit that triggers the
                // listener and typeface setup.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The cast throws ClassCastException if BR.item is given a value of another type.
            setItem((BigPanelItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable BigPanelItemBean item) {
        // Reassigns listener slot 0, the single slot reserved by super(..., 1), so the new item's
        // property changes reach onChangeItem.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public BigPanelItemBean getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((BigPanelItemBean) object, fieldId);
        }
        return false;
    }

    // Maps each changed property id of the item to its dirty bit.
    private boolean onChangeItem(BigPanelItemBean Item, int fieldId) {
        // BR._all is treated like a new item (bit 0x1), which lies inside every view mask.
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
        else if (fieldId == BR.action) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.proChecked) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.target) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.protocol) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unknown property ids return false and mark nothing dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits in one locked step means a change that arrives mid-pass
        // keeps its bit for the next pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BigPanelItemBean item = this.item;
        java.lang.String actionText;
        java.lang.String iconUrl;
        java.lang.String titleText;
        boolean itemChecked;
        int actionVisibility;
        int contentVisibility;

        if ((dirtyFlags & 0x7fL) != 0) {
            // The checked state follows bit 0x8 (BR.proChecked). A null item counts as unchecked,
            // which also disables the action button below.
            if ((dirtyFlags & 0x49L) != 0 && item != null) {
                itemChecked = item.isChecked();
            } else {
                itemChecked = false;
            }
            // Button visibility follows bit 0x10 (BR.target). A null action, or a null item, makes
            // the button INVISIBLE, which keeps its space in the layout, unlike GONE. The 0x80 and
            // 0x100 bits added here lie outside every mask tested later.
            long actionFlags = dirtyFlags & 0x51L;
            if (actionFlags != 0) {
                boolean noAction = (item != null ? item.getAction() : null) == null;
                if (actionFlags != 0) {
                    dirtyFlags = noAction ? dirtyFlags | 0x100L : dirtyFlags | 0x80L;
                }
                actionVisibility = noAction ? View.INVISIBLE : View.VISIBLE;
            } else {
                actionVisibility = View.VISIBLE;
            }
            // The button text follows bit 0x4 (BR.action); the icon URL below follows bit 0x2
            // (BR.icon).
            if ((dirtyFlags & 0x45L) != 0 && item != null) {
                actionText = item.getButtonText();
            } else {
                actionText = null;
            }
            if ((dirtyFlags & 0x43L) != 0 && item != null) {
                iconUrl = item.getIconUrl();
            } else {
                iconUrl = null;
            }
            // The title follows bit 0x20 (BR.protocol). Example: after setItem with an empty
            // title, 0x1 & 0x61 is nonzero and TextUtils.isEmpty is true, so the whole
            // contentLayout, not just titleView, becomes GONE.
            long titleFlags = dirtyFlags & 0x61L;
            if (titleFlags != 0) {
                if (item != null) {
                    titleText = item.getTitleText();
                } else {
                    titleText = null;
                }
                boolean titleEmpty = TextUtils.isEmpty(titleText);
                if (titleFlags != 0) {
                    dirtyFlags = titleEmpty ? dirtyFlags | 0x400L : dirtyFlags | 0x200L;
                }
                contentVisibility = titleEmpty ? View.GONE : View.VISIBLE;
            } else {
                titleText = null;
                contentVisibility = View.VISIBLE;
            }
        } else {
            // These defaults reach no view, because with no bit in 0x7f none of the gated writes
            // below runs.
            actionText = null;
            iconUrl = null;
            titleText = null;
            itemChecked = false;
            actionVisibility = View.VISIBLE;
            contentVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x45L) != 0) {
                MiFiBindingAdapter.setText(this.actionButton, actionText);
        }
        if ((dirtyFlags & 0x49L) != 0) {
                // The button's enabled state mirrors the bound checked value: a checked item
                // enables it, and an unchecked or null item disables it.
                this.actionButton.setEnabled(itemChecked);
                CompoundButtonBindingAdapter.setChecked(this.checkBox,
                                                                           itemChecked);
        }
        if ((dirtyFlags & 0x51L) != 0) {
                this.actionButton.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // Installed only on a full refresh. No plain change listener is set, only the
                // inverse listener that copies the box state into the item.
                CompoundButtonBindingAdapter.setListeners(this.checkBox, (CompoundButton.OnCheckedChangeListener)null, checkedListener);
                MiFiBindingAdapter.setTypeface(this.titleView, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
        }
        if ((dirtyFlags & 0x43L) != 0) {
                // The same placeholder fills both drawable arguments, and the icon is requested at
                // the full screen width with ARGB_8888.
                MiFiBindingAdapter.loadImage(this.iconView, iconUrl, getDrawableFromResource(iconView, R.drawable.big_panel_icon_placeholder), getDrawableFromResource(iconView, R.drawable.big_panel_icon_placeholder),
                                                             Utils.getScreenWidth(getRoot().getContext()), Bitmap.Config.ARGB_8888);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                this.contentLayout.setVisibility(contentVisibility);
                MiFiBindingAdapter.setText(this.titleView,
                                                   titleText);
        }
    }
    @NonNull
    public static ItemBigPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBigPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBigPanelBinding)DataBindingUtil.inflate(inflater, com.xiaomi.prilatia.app_sdk.R.layout.item_big_panel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBigPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBigPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view before validating the tag through bind.
        return bind(inflater.inflate(com.xiaomi.prilatia.app_sdk.R.layout.item_big_panel, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBigPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBigPanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not the item_big_panel layout tag throws RuntimeException instead
        // of being bound.
        if (!"layout/item_big_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBigPanelBinding(bindingComponent, view);
    }
}
