/*
 * Binds one banner item's image URL to a single ImageView that is also the layout root. setItem,
 * or a property change on the item, sets bits in dirtyFlags under the object lock. executeBindings
 * takes and clears those bits, then reloads the image. Bit 0x1 marks a new item, 0x2 a BR.image
 * change and 0x4 the full refresh from invalidateAll; all three fall inside the single mask 0x7,
 * so any of them reloads the image. The static inflate and bind methods build instances and reject
 * views without the item_banner root tag.
 */
package com.xiaomi.jr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.R;
import com.xiaomi.jr.model.list.BannerListBean;
import com.xiaomi.jr.utils.Utils;

public class ItemBannerBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x4. Afterwards it is
     * read and written only inside synchronized(this).
     */
    private long dirtyFlags = -1;

    @NonNull
    public final ImageView bannerImage;

    @Nullable
    private BannerListBean.BannerItemBean item;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The layout has one tagged view, the ImageView at index 0, which is also the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.bannerImage = (ImageView) bindings[0];
        this.bannerImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, inside the 0x7 mask that executeBindings checks.
                dirtyFlags = 0x4L;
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
        // Only BR.item is accepted; for any other id the method returns false and stores nothing.
        if (BR.item == variableId) {
            setItem((BannerListBean.BannerItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable BannerListBean.BannerItemBean item) {
        // Slot 0 is the single listener slot reserved by super(..., 1); moving it to the new item
        // routes that item's property changes to onChangeItem.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public BannerListBean.BannerItemBean getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((BannerListBean.BannerItemBean) object, fieldId);
        }
        return false;
    }

    // Maps each changed property id of the item to its dirty bit.
    private boolean onChangeItem(BannerListBean.BannerItemBean Item, int fieldId) {
        // BR._all is folded into bit 0x1, the same bit a new item sets.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.image) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other property id returns false and marks nothing dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays null when no item is bound, so loadImage then receives a null URL together with
        // the placeholder.
        java.lang.String itemUrlGetSafe = null;
        BannerListBean.BannerItemBean item = this.item;

        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    itemUrlGetSafe = item.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // The same placeholder fills both drawable arguments, and the image is requested
                // at the full screen width from Utils.getScreenWidth with ARGB_8888.
                MiFiBindingAdapter.loadImage(this.bannerImage, itemUrlGetSafe, getDrawableFromResource(bannerImage, R.drawable.banner_placeholder), getDrawableFromResource(bannerImage, R.drawable.banner_placeholder),
                                                             Utils.getScreenWidth(getRoot().getContext()), Bitmap.Config.ARGB_8888);
        }
    }
    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBannerBinding)DataBindingUtil.inflate(inflater, com.xiaomi.prilatia.app_sdk.R.layout.item_banner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then validates the tag through bind.
        return bind(inflater.inflate(com.xiaomi.prilatia.app_sdk.R.layout.item_banner, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not the item_banner layout tag throws RuntimeException instead of
        // being bound.
        if (!"layout/item_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBannerBinding(bindingComponent, view);
    }
}
