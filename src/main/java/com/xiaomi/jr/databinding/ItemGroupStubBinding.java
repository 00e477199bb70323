/*
 * Binds the item_group_stub layout, whose root LinearLayout is captured but receives no data. With
 * no variables or observed fields, the setter and change callback change nothing, and
 * executeBindings only clears the pending bit that invalidateAll set. What the class adds is the
 * inflate and bind entry points with their layout tag check.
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
import android.widget.LinearLayout;

import com.xiaomi.youpin.app_sdk.R;

public class ItemGroupStubBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Bit 1 marks the pending initial pass, and hasPendingBindings reports true until
   * executeBindings clears it.
   */
  private long mDirtyFlags;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  public ItemGroupStubBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observable slots, matching the absence of data variables.
    super(bindingComponent, root, 0);
    mDirtyFlags = -1;
    // Only the root is mapped; index 0 is the LinearLayout.
    Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Returns true for every id and ignores the value, so setting any variable neither fails nor
    // changes anything.
    return true;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With nothing registered there is nothing to mark, and returning false requests no rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Only the flags are cleared; no view is written.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ItemGroupStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemGroupStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
      return (ItemGroupStubBinding)DataBindingUtil.inflate(inflater, R.layout.item_group_stub, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemGroupStubBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemGroupStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
      // Inflates without a parent, then goes through bind so the tag check applies.
      return bind(inflater.inflate(R.layout.item_group_stub, null, false), bindingComponent);
  }
  @NonNull
  public static ItemGroupStubBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemGroupStubBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any view not inflated from item_group_stub, throwing a RuntimeException that
    // includes the tag found.
    if (!"layout/item_group_stub_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
      return new ItemGroupStubBinding(bindingComponent, view);
  }
}
