/*
 * Keeps a horizontal list view in step with a HorListBean through Android data binding. setBean or
 * setVariable stores the bean, observes it as slot 0 and marks it dirty. The bean's later property
 * notifications come back through onFieldChange and onChangeBean, which add bits to mDirtyFlags.
 * executeBindings takes and clears those bits under the instance lock and passes the bean's item
 * list to MiFiBindingAdapter.setHorListItems. The static inflate and bind methods create
 * instances, and bind first checks that the view's plain tag names this layout.
 */
package com.xiaomi.jr.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.model.list.HorListBean;
import com.xiaomi.youpin.app_sdk.R;

public class HorListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.xiaomi.jr.view.HorListView listView;
    // variables
    @Nullable
    private HorListBean bean;

    public HorListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 makes the base class keep one observable slot, which setBean uses as slot 0.
        super(bindingComponent, root, 1);
        // One mapped slot is requested, and slot 0 holds the list view, whose plain tag is cleared
        // once mapping is done.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.listView = (com.xiaomi.jr.view.HorListView) bindings[0];
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit meanings: 0x1 means the bean was replaced or all of its properties changed, 0x2 means
     * its items property changed, and 0x4 means full invalidation. The all-ones initializer runs
     * right after super() returns, and the constructor's invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because any set bit falls inside the
                // 0x7 mask and leads to the same refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because of the 0x4 set
            // by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.item is accepted, and any other id returns false. A non-null value of the wrong
        // type fails the cast with a ClassCastException.
        boolean variableSet = true;
        // 20 is the variable id of the bean
        if (BR.item == variableId) {
            setBean((com.xiaomi.jr.model.list.HorListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.xiaomi.jr.model.list.HorListBean bean) {
        // Moves the slot-0 listener to this bean, so that its later property notifications reach
        // onFieldChange.
        updateRegistration(0, bean);
        this.bean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding object itself that its item variable changed, then
        // schedules the rebind.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public com.xiaomi.jr.model.list.HorListBean getBean() {
        return bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so every other slot id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBean((com.xiaomi.jr.model.list.HorListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.xiaomi.jr.model.list.HorListBean Bean, int fieldId) {
        // field id 0 stands for any property of the bean
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.items) {
            synchronized(this) {
                    // An items notification sets 0x2, which lies inside the 0x7 mask, so it
                    // re-reads getItems just as replacing the bean does.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other field id of the bean sets no bit and returns false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one synchronized block means a change arriving
            // during the rest of this method sets fresh bits for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.xiaomi.jr.model.list.HorListBean.HorListItemBean> itemsBean = null;
        com.xiaomi.jr.model.list.HorListBean itemsJavaBeanBean = bean;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null bean the list stays null, and null is still handed to the adapter,
                // so clearing the bean also reaches the view.
                if (itemsJavaBeanBean != null) {
                    itemsBean = itemsJavaBeanBean.getItems();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after an items notification the flags are 0x2, and 0x2 & 0x7 = 0x2 is
            // non-zero, so the list is pushed again.
            com.xiaomi.jr.databinding.MiFiBindingAdapter.setHorListItems(this.listView, itemsBean);
        }
    }
    @NonNull
    public static HorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the hor_list layout, may attach it to root, and returns the
        // binding it created.
        return (HorListBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.hor_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates the view through bind.
        return bind(inflater.inflate(R.layout.hor_list, null, false), bindingComponent);
    }
    @NonNull
    public static HorListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HorListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view from any other layout, and the exception text shows the tag that was
        // found, which may be null.
        if (!"layout/hor_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new HorListBinding(bindingComponent, view);
    }
}
