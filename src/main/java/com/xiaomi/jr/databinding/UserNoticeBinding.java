/*
 * Binds a UserNoticeBean to a notice row made of an image view and two text views inside a
 * LinearLayout root. Setting the bean, or a change reported by the bean, sets a bit in mDirtyFlags
 * and requests a rebind, which later runs executeBindings. executeBindings reads and clears those
 * bits and pushes only the affected values into the views. Each bit stands for one source of
 * change (bean replaced, icon field, title field, subtitle field, full invalidation), and
 * executeBindings tests combined masks so that a single change touches only the views that depend
 * on it.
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
import com.xiaomi.jr.model.UserNoticeBean;

public class UserNoticeBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because every bound view is located through its binding tag, not by resource id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final ImageView icon;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  // variables
  @Nullable
  private UserNoticeBean mNotice;

  public UserNoticeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    // The last argument is the number of observable field slots; only slot 0, the notice bean, is
    // used.
    super(bindingComponent, root, 1);
    // mapBindings returns four slots in layout binding order; the casts below assume slot 0 is the
    // LinearLayout root, 1 the image and 2 and 3 the two text views, so reordering bound views in
    // the layout breaks them.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.icon = (ImageView) bindings[1];
    this.icon.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[2];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[3];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // A full invalidation, so the first pass also applies the typefaces, which are set only on
    // 0x10.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough: 0x10 alone matches every mask tested in executeBindings, so
        // all views are refreshed.
        mDirtyFlags = 0x10L;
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
    // Returns false for any variable id other than the notice one, telling the caller this layout
    // does not take that variable.
    boolean variableSet = true;
    // 27 is the generated id of the notice variable
    if (BR.notice == variableId) {
      setNotice((UserNoticeBean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setNotice(@Nullable UserNoticeBean Notice) {
    // Registers the new bean under local field 0, so its later change events reach onFieldChange
    // with localFieldId 0.
    updateRegistration(0, Notice);
    this.mNotice = Notice;
    synchronized(this) {
      // Bit 0x1 is in every field mask, so a new bean refreshes the icon, title and description
      // but not the typefaces.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.notice);
    super.requestRebind();
  }

  @Nullable
  public UserNoticeBean getNotice() {
    return mNotice;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is registered, so any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeNotice((UserNoticeBean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNotice(UserNoticeBean Notice, int fieldId) {
    // field ids: 0 = whole object, 15 = icon, 36 = title, 33 = description
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.icon) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.title) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.subtitle) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copy and reset under the lock so a change that arrives while views are updated sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    UserNoticeBean notice = mNotice;
    java.lang.String iconUrl = null;
    java.lang.String descriptionString = null;
    java.lang.String titleString = null;
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 is 0x1, 0x8 and 0x10. For example, a title-only change sets 0x4, and 0x4 & 0x19 is 0,
      // so the description is neither read nor re-applied.
      if ((dirtyFlags & 0x19L) != 0) {
        // read notice.description
        descriptionString = ((notice != null) ? notice.getDescription() : null);
      }
      if ((dirtyFlags & 0x15L) != 0) {
        // read notice.title
        titleString = ((notice != null) ? notice.getTitle() : null);
      }
      // 0x13 is 0x1, the icon bit 0x2 and 0x10; a null notice leaves iconUrl null, which is still
      // passed to loadImage.
      if ((dirtyFlags & 0x13L) != 0) {
        // read notice.icon
        iconUrl = ((notice != null) ? notice.getIcon() : null);
      }
    }
    if ((dirtyFlags & 0x13L) != 0) {

      // The same placeholder drawable goes into both drawable arguments, along with the icon width
      // dimension read from resources on each bind.
      MiFiBindingAdapter.loadImage(this.icon, iconUrl, getDrawableFromResource(icon, R.drawable.icon_notice_placeholder), getDrawableFromResource(icon, R.drawable.icon_notice_placeholder), icon.getResources().getDimension(R.dimen.bottom_notice_icon_width));
    }
    if ((dirtyFlags & 0x15L) != 0) {

      MiFiBindingAdapter.setText(this.mboundView1, titleString);
    }
    // Only a full invalidation sets 0x10, so typefaces are applied on the first bind and after
    // invalidateAll, not on data changes.
    if ((dirtyFlags & 0x10L) != 0) {

      MiFiBindingAdapter.setTypeface(this.mboundView1, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
      MiFiBindingAdapter.setTypeface(this.mboundView2, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      MiFiBindingAdapter.setText(this.mboundView2, descriptionString);
    }
  }

  @NonNull
  public static UserNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (UserNoticeBinding) DataBindingUtil.inflate(inflater, com.xiaomi.youpin.app_sdk.R.layout.user_notice, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UserNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and unattached, then goes through bind for the tag check.
    return bind(inflater.inflate(com.xiaomi.youpin.app_sdk.R.layout.user_notice, null, false), bindingComponent);
  }

  @NonNull
  public static UserNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserNoticeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any view that is not this layout's root, judged by its layout tag, before the
    // constructor casts its children.
    if (!"layout/user_notice_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new UserNoticeBinding(bindingComponent, view);
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): notice
      flag 1 (0x2L): notice.icon
      flag 2 (0x4L): notice.title
      flag 3 (0x8L): notice.description
      flag 4 (0x10L): invalidate all
    flag mapping end*/
}
