/*
 * Binds an icon-bar cell to an IconItemBean: the icon is loaded from the bean's URL into an
 * ImageView with a placeholder, and a label is set in a TextView. setItem stores and observes the
 * bean. Its reported changes, like setItem and invalidateAll, set bits in mDirtyFlags and request
 * a rebind. executeBindings takes a snapshot of the mask, clears it, rereads only the values the
 * bits cover and updates those views. Every static inflate and bind path reaches the constructor,
 * which forces one full pass.
 */
package com.xiaomi.jr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.R;
import com.xiaomi.jr.model.list.IconBarBean;

public class ItemIconBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 new item, 0x2 icon, 0x4 title, 0x8 full refresh. The start value of -1 is replaced
     * by 0x8 in the constructor.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private IconBarBean.IconItemBean item;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final LinearLayout rootLayout;

    public ItemIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Three views are found by binding tags: 0 is the root layout, 1 the icon and 2 the label,
        // all exposed as public fields.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 remains, and it is the only bit that applies the label typeface in
            // executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only item is a variable of this layout; any other id returns false and nothing changes.
        if (BR.item == variableId) {
            setItem((IconBarBean.IconItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable IconBarBean.IconItemBean item) {
        // Moves the change listener to the new item under local field id 0, which onFieldChange
        // sends to handleItemChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public IconBarBean.IconItemBean getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return handleItemChange((IconBarBean.IconItemBean) object, fieldId);
        }
        return false;
    }
    /**
     * A BR.title change sets 0x4, which executeBindings uses for the label read from getLabel.
     * BR.icon sets 0x2 for the image. Unknown properties return false.
     */
    private boolean handleItemChange(IconBarBean.IconItemBean Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing in one locked step keeps a change that lands during
            // the update for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel = null;
        java.lang.String itemIcon = null;
        com.xiaomi.jr.model.list.IconBarBean.IconItemBean item = this.item;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is full refresh, title and item. With only an icon change, 0x2 & 0xd = 0, so the
            // label is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                if (item != null) {
                    itemLabel = item.getLabel();
                }
            }
            // 0xb is full refresh, icon and item. A title change gives 0x4 & 0xb = 0, so the image
            // is not reloaded.
            if ((dirtyFlags & 0xbL) != 0) {
                if (item != null) {
                    itemIcon = item.getIconUrl();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The placeholder drawable is passed for both drawable arguments and the icon width
            // dimension last. A null item passes a null URL.
            MiFiBindingAdapter.loadImage(this.icon, itemIcon, getDrawableFromResource(icon, R.drawable.icon_placeholder), getDrawableFromResource(icon, R.drawable.icon_placeholder), icon.getResources().getDimension(R.dimen.icon_bar_icon_width));
        }
        // The typeface is set on a full refresh only, not on later bean changes.
        if ((dirtyFlags & 0x8L) != 0) {
            MiFiBindingAdapter.setTypeface(this.label, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null item gives null label text, which is handed to the adapter as it is.
            MiFiBindingAdapter.setText(this.label, itemLabel);
        }
    }

    @NonNull
    public static ItemIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemIconBinding)DataBindingUtil.inflate(inflater, com.xiaomi.youpin.app_sdk.R.layout.item_icon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and without attaching, then checked and wrapped by
        // bind.
        return bind(inflater.inflate(com.xiaomi.youpin.app_sdk.R.layout.item_icon, null, false), bindingComponent);
    }
    @NonNull
    public static ItemIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemIconBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view of item_icon has this tag; any other view throws RuntimeException.
        if (!"layout/item_icon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIconBinding(bindingComponent, view);
    }
}
