/*
 * Binds an IconBarBean to an icon bar view that sits in a linear layout, through Android data
 * binding. setBean or setVariable stores the bean, observes it as slot 0 and marks it dirty.
 * Notifications for all of the bean's properties, or for icons, come back through onFieldChange
 * and onChangeBean as bits in mDirtyFlags. executeBindings swaps those bits out under the instance
 * lock and passes the bean's item list to MiFiBindingAdapter.setIconBarItems. The static inflate
 * and bind methods build instances, and bind checks the view's plain tag for this layout first.
 */
package com.xiaomi.jr.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.model.list.IconBarBean;
import com.xiaomi.youpin.app_sdk.R;

public class IconBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.xiaomi.jr.view.IconBarView iconBarView;
    @NonNull
    private final android.widget.LinearLayout linearLayout;
    // variables
    @Nullable
    private IconBarBean bean;

    public IconBarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Two mapped slots are used: slot 0 is the LinearLayout and slot 1 the IconBarView, and
        // both have their plain tags cleared. The super call reserves one observable slot for the
        // bean.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.iconBarView = (com.xiaomi.jr.view.IconBarView) bindings[1];
        this.iconBarView.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit meanings: 0x1 means the bean was replaced or all of its properties changed, 0x2 means
     * icons changed, and 0x4 means full invalidation. invalidateAll overwrites this initializer
     * before the constructor returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough, since every bit in 0x7 triggers the same single
                // adapter call.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left in the flags means executeBindings still has to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than BR.item, and the cast throws if a non-null value is
        // not an IconBarBean.
        boolean variableSet = true;
        // 20 is the variable id of the bean
        if (BR.item == variableId) {
            setBean((com.xiaomi.jr.model.list.IconBarBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.xiaomi.jr.model.list.IconBarBean bean) {
        // Switches the slot-0 listener to the new bean, so that its later notifications arrive in
        // onFieldChange.
        updateRegistration(0, bean);
        this.bean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // requestRebind schedules executeBindings instead of running it here.
        super.requestRebind();
    }
    @Nullable
    public com.xiaomi.jr.model.list.IconBarBean getBean() {
        return bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The boolean from onChangeBean tells the base class whether a rebind is needed.
                return onChangeBean((com.xiaomi.jr.model.list.IconBarBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.xiaomi.jr.model.list.IconBarBean Bean, int fieldId) {
        // field id 0 stands for any property of the bean
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.icons) {
            synchronized(this) {
                    // The icons notification gets its own bit, but executeBindings tests the whole
                    // 0x7 mask and re-reads getItems, so an icons change refreshes the view
                    // exactly as replacing the bean does.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other fields set no bit and return false, so they leave the icon bar as it is.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset share one lock, so bits set afterwards by another thread stay for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<IconBarBean.IconItemBean> itemsBean = null;
        com.xiaomi.jr.model.list.IconBarBean itemsJavaBeanBean = bean;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null bean leaves itemsBean null, and the adapter then receives null.
                if (itemsJavaBeanBean != null) {
                    itemsBean = itemsJavaBeanBean.getItems();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: right after setBean the flags are 0x1, and 0x1 & 0x7 is non-zero, so the
            // bean's list is sent to the view.
            com.xiaomi.jr.databinding.MiFiBindingAdapter.setIconBarItems(this.iconBarView, itemsBean);
        }
    }
    @NonNull
    public static IconBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IconBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (IconBarBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.icon_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IconBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IconBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates icon_bar with no parent and no attachment, and lets bind validate the tag.
        return bind(inflater.inflate(R.layout.icon_bar, null, false), bindingComponent);
    }
    @NonNull
    public static IconBarBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IconBarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view not inflated from icon_bar fails here with a RuntimeException that carries the
        // tag it found.
        if (!"layout/icon_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new IconBarBinding(bindingComponent, view);
    }
}
