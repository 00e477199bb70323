/*
 * Shows a notice line: the notice text of a NoticeItemBean is passed to a NoticeView inside a
 * RelativeLayout root. setItem stores and observes the bean. The bean's text changes, setItem and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings clears the mask and
 * pushes the text whenever any of those bits was set. Every static inflate and bind path ends in
 * the constructor, which queues the first pass.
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
import android.widget.RelativeLayout;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.model.list.NoticeItemBean;
import com.xiaomi.jr.view.NoticeView;
import com.xiaomi.youpin.app_sdk.R;

public class ItemNoticeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 new item, 0x2 text changed, 0x4 full refresh. The start value of -1 sets them all
     * until invalidateAll in the constructor assigns 0x4.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private NoticeItemBean item;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final NoticeView noticeView;

    public ItemNoticeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Two views are found by binding tags: 0 is the root layout and 1 the NoticeView.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noticeView = (NoticeView) bindings[1];
        this.noticeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This bit starts no action of its own: the single mask 0x7 in executeBindings treats
            // it like any other change.
            mDirtyFlags = 0x4L;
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
        if (BR.item == variableId) {
            setItem((NoticeItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable NoticeItemBean item) {
        // Moves the change listener to the new bean under local field id 0, so its text changes
        // reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public NoticeItemBean getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return handleItemChange((NoticeItemBean) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all sets 0x1 and BR.text sets 0x2, and both return true to request a rebind. Any other
     * property returns false.
     */
    private boolean handleItemChange(NoticeItemBean Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking the snapshot and clearing under one lock means changes during the update set
            // new bits and trigger another pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemNotice = null;
        com.xiaomi.jr.model.list.NoticeItemBean item = this.item;

        // 0x7 covers every bit, so a new item, a text change or a full refresh each reread the
        // notice. For example, a text change gives 0x2 & 0x7 = 2, which is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.notice
                    itemNotice = item.getNoticeText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null item the NoticeView receives null text.
            this.noticeView.setNoticeText(itemNotice);
        }
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching the view only when
        // attachToRoot is true and a root is given.
        return (ItemNoticeBinding)DataBindingUtil.inflate(inflater, R.layout.item_notice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_notice, null, false), bindingComponent);
    }
    @NonNull
    public static ItemNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNoticeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view of item_notice carries this tag; anything else throws before a
        // binding is built.
        if (!"layout/item_notice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNoticeBinding(bindingComponent, view);
    }
}
