/*
 * Binds one BannerListBean to an AutoScrollBannersView through MiFiBindingAdapter.setBanner.
 * Setters and change notifications only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and applies the update.
 * Every static inflate and bind factory ends in the constructor, which expects a root view tagged
 * for the banner_list layout.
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

import com.xiaomi.jr.BR;
import com.xiaomi.jr.model.list.BannerListBean;
import com.xiaomi.jr.view.AutoScrollBannersView;
import com.xiaomi.youpin.app_sdk.R;

public class BannerListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private BannerListBean banner;
    @NonNull
    public final AutoScrollBannersView bannerView;

    public BannerListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots; the banner uses slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The banner view is the only mapped view.
        this.bannerView = (AutoScrollBannersView) bindings[0];
        this.bannerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass pushes the current banner to the view
        // even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with the invalidate-all bit 0x2.
            mDirtyFlags = 0x2L;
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
        // setVariable(BR.item, bean) is the same as setBanner(bean); any other id is rejected with
        // false.
        if (BR.item == variableId) {
            setBanner((BannerListBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBanner(@Nullable BannerListBean banner) {
        // Moves change observation to the new banner, so its notifications arrive at onFieldChange
        // as slot 0.
        updateRegistration(0, banner);
        this.banner = banner;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public BannerListBean getBanner() {
        return banner;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBannerChanged((BannerListBean) object, fieldId);
        }
        return false;
    }

    private boolean onBannerChanged(BannerListBean Banner, int fieldId) {
        // Only a whole-object notification (BR._all) marks the banner dirty; a single-property
        // change returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during the view
        // update sets fresh bits and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BannerListBean banner = this.banner;
        // 0x3 covers both a new or changed banner (0x1) and invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            MiFiBindingAdapter.setBanner(this.bannerView, banner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static BannerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BannerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BannerListBinding)DataBindingUtil.inflate(inflater, R.layout.banner_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BannerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BannerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.banner_list, null, false), bindingComponent);
    }
    @NonNull
    public static BannerListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BannerListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly "layout/banner_list_0", such as a root from another
        // layout, is rejected with a RuntimeException before the constructor casts it.
        if (!"layout/banner_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BannerListBinding(bindingComponent, view);
    }
}
