/*
 * Binds the item_button layout's single TextView to a ButtonItemBean. setBean, or setVariable with
 * BR.item, stores the bean, registers it for property callbacks and sets a dirty bit. Later bean
 * notifications arrive through onFieldChange and set further bits. executeBindings consumes the
 * bits, reads the label and writes it to the view. mDirtyFlags is the state shared by these paths,
 * and every method except the constructor touches it only under the instance lock.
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
import android.widget.TextView;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.model.list.ButtonItemBean;
import com.xiaomi.youpin.app_sdk.R;

public class ItemButtonBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView textView;
    /**
     * Bit 1 means the bean reference or all of its properties changed, bit 2 its action property,
     * bit 4 a full invalidation; zero means nothing is pending.
     */
    private long mDirtyFlags;
    @Nullable
    private ButtonItemBean mBean;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, and slot 0 is where setBean registers the bean.
        super(bindingComponent, root, 1);
        // Marks every bit dirty while the views are being mapped; invalidateAll then narrows the
        // value to bit 4.
        mDirtyFlags = -1;
        // Maps the tagged views of the layout; index 0 holds the TextView.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (TextView)bindings[0];
        // Clears the layout tag once the view has been captured.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone suffices, because executeBindings tests mask 7 for the label and bit 4
            // for the typeface, so one pass rebinds both.
            mDirtyFlags = 4;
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
        // Only BR.item is accepted; any other id returns false to tell the caller the variable is
        // not part of this layout, and a value of another type throws ClassCastException.
        if (BR.item == variableId) {
            setBean((ButtonItemBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(@Nullable ButtonItemBean Bean) {
        // Moves the slot 0 listener from the previous bean to the new one, so the new bean's
        // property notifications reach onFieldChange.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public ButtonItemBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot falls through to
                // false and requests no rebind.
                return onChangeBean((ButtonItemBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(ButtonItemBean Bean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1;
            }
            return true;
        }
        // Bit 2 lies inside mask 7, so an action notification makes executeBindings re-read the
        // label and rewrite the text.
        if (fieldId == BR.action) {
            synchronized(this) {
                    mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means changes that arrive during the rebind
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonItemBean bean = mBean;
        String beanLabel = null;
        // Mask 7 covers all three bits: setBean (1), an action change (2) and invalidateAll (4)
        // each re-read the label, and a null bean leaves it null.
        if ((dirtyFlags & 7) != 0) {
                if (bean != null) {
                    beanLabel = bean.getLabel();
                }
        }
        if ((dirtyFlags & 4) != 0) {
                // The typeface is applied only under bit 4, that is on the first bind or after
                // invalidateAll, never on bean changes alone.
                MiFiBindingAdapter.setTypeface(this.textView, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
        }
        if ((dirtyFlags & 7) != 0) {
            MiFiBindingAdapter.setText(this.textView, beanLabel);
        }
    }
    @NonNull
    public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemButtonBinding)DataBindingUtil.inflate(inflater, R.layout.item_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the layout tag check still applies.
        return bind(inflater.inflate(R.layout.item_button, null, false), bindingComponent);
    }
    @NonNull
    public static ItemButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemButtonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from item_button by comparing its layout tag, and the
        // RuntimeException message includes the tag actually found.
        if (!"layout/item_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemButtonBinding(bindingComponent, view);
    }
}
