/*
 * Binds a BannerListBean to a banner layout of a ViewPager and a CirclePageIndicator in a
 * RelativeLayout, and drives only the indicator's visibility. The indicator is shown when the
 * bean's banner list has more than one entry and is gone otherwise. setBanner and change events
 * from the bean set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and
 * clears the bits and recomputes the visibility when any of them is set. The inflate and bind
 * factories check the root's layout tag before building an instance.
 */
package com.xiaomi.jr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.model.list.BannerListBean;
import com.xiaomi.jr.view.CirclePageIndicator;
import com.xiaomi.youpin.app_sdk.R;

import java.util.List;

public class ViewAutoScrollBannersBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.view_pager, 2);
  }
  // views
  @NonNull
  private final RelativeLayout container;
  @NonNull
  public final CirclePageIndicator indicator;
  @NonNull
  public final ViewPager viewPager;
  // variables
  @Nullable
  private BannerListBean mBanner;

  public ViewAutoScrollBannersBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    // One observable field slot, used by the banner bean.
    super(bindingComponent, root, 1);
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.indicator = (CirclePageIndicator) bindings[1];
    this.indicator.setTag(null);
    // Found by id, so unlike the two views above there is no binding tag to clear.
    this.viewPager = (ViewPager) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone falls inside the 0x7 mask in executeBindings, so a full invalidation
        // recomputes the visibility.
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 20 is the generated id of the banner variable
    if (BR.item == variableId) {
      setBanner((BannerListBean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setBanner(@Nullable BannerListBean Banner) {
    // Registers the new bean under local field 0 so its change events reach onFieldChange.
    updateRegistration(0, Banner);
    this.mBanner = Banner;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Nullable
  public BannerListBean getBanner() {
    return mBanner;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBanner((BannerListBean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBanner(BannerListBean Banner, int fieldId) {
    // field ids: 0 = whole object, 4 = banners
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.banners) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset under the lock so changes made during binding mark the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    BannerListBean banner = mBanner;
    boolean bannersSizeBoolean = false;
    List<BannerListBean.BannerItemBean> banners = null;
    // Starts as VISIBLE and is set to GONE only in the branch below; it is applied only when a bit
    // in 0x7 is set.
    int indicatorVisibility = android.view.View.VISIBLE;
    // 0x7 is the union of the banner, banners and invalidate-all bits.
    if ((dirtyFlags & 0x7L) != 0) {


      // read banner.banners
      banners = ((banner != null) ? banner.getBanners() : null);


      // read banners.size()
      bannersSizeBoolean = ((banners != null) ? banners.size() : 0) > 1;
      // Records the outcome of the size test in the local copy of the flags, as bit 0x10 or 0x8
      // from the flag mapping; mDirtyFlags itself is not changed.
      if ((dirtyFlags & 0x7L) != 0) {
        if(bannersSizeBoolean) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
      // A null bean or null list counts as size 0. One banner gives 1 > 1 false, so the indicator
      // is GONE; two banners give 2 > 1 true and it stays VISIBLE.
      if (!bannersSizeBoolean) {
        indicatorVisibility = android.view.View.GONE;
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.indicator.setVisibility(indicatorVisibility);
    }
  }

  @NonNull
  public static ViewAutoScrollBannersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAutoScrollBannersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ViewAutoScrollBannersBinding) DataBindingUtil.inflate(inflater, R.layout.view_auto_scroll_banners, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewAutoScrollBannersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAutoScrollBannersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.view_auto_scroll_banners, null, false), bindingComponent);
  }

  @NonNull
  public static ViewAutoScrollBannersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAutoScrollBannersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Fails before any cast runs when the view is not this layout's root.
    if (!"layout/view_auto_scroll_banners_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewAutoScrollBannersBinding(bindingComponent, view);
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): banner
      flag 1 (0x2L): banner.banners
      flag 2 (0x4L): invalidate all
      flag 3 (0x8L): banners.size() > 1 is false
      flag 4 (0x10L): banners.size() > 1 is true
    flag mapping end*/
}
