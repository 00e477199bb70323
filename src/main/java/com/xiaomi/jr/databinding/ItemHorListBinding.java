/*
 * Fills a horizontal-list tile from a HorListItemBean: an image loaded from a URL with a
 * placeholder, a title and a subtitle. Each text view is hidden when its text is empty. After
 * setItem the bean is observed, and each reported property sets its own bit in mDirtyFlags.
 * executeBindings takes a snapshot of the mask, recomputes only the values whose bits are set and
 * pushes them to the views. The full-refresh bit set by invalidateAll in the constructor also
 * applies the regular typeface to both texts.
 */
package com.xiaomi.jr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.R;
import com.xiaomi.jr.model.list.HorListBean;

public class ItemHorListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 new item, 0x2 bg, 0x4 title, 0x8 subtitle, 0x10 full refresh. The start value of
     * -1 sets them all until the constructor's invalidateAll leaves only 0x10.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private HorListBean.HorListItemBean item;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final ImageView image;
    @NonNull
    private final TextView subtitle;
    @NonNull
    private final TextView title;

    public ItemHorListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four views are found by binding tags: 0 is the root frame, 1 the image, 2 the title and
        // 3 the subtitle. The subtitle and title indices do not follow field order.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.subtitle = (TextView) bindings[3];
        this.subtitle.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
            setItem((HorListBean.HorListItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable HorListBean.HorListItemBean item) {
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public HorListBean.HorListItemBean getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return handleItemChange((HorListBean.HorListItemBean) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed bean property to its own bit. Properties not listed return false, so no
     * rebind is queued for them.
     */
    private boolean handleItemChange(HorListBean.HorListItemBean Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.bg) {
            synchronized (this) {
                    // The bg bit falls inside the image mask 0x13 in executeBindings, so a bg
                    // change reloads the image from getImageUrl.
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
        else if (fieldId == BR.subtitle) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing under the lock means changes arriving during the
            // view updates set new bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImageUrl = null;
        int commonsIsEmptyImageGoneImageVisible = 0;
        com.xiaomi.jr.model.list.HorListBean.HorListItemBean item = this.item;
        java.lang.String itemSubtitle = null;
        java.lang.String itemTitle = null;
        int subtitleIsEmptyImageGoneImageVisible = 0;

        // 0x1f covers all five bits, so this outer test skips the reads only when the snapshot
        // holds none of them.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is full refresh, subtitle and item. A title-only change gives 0x4 & 0x19 = 0,
            // so the subtitle is neither reread nor touched.
            if ((dirtyFlags & 0x19L) != 0) {

                if (item != null) {
                    itemSubtitle = item.getSubtitle();
                }
                boolean commonsIsEmpty2 = TextUtils.isEmpty(itemSubtitle);
                if((dirtyFlags & 0x19L) != 0) {
                        if(commonsIsEmpty2) {
                                    dirtyFlags |= 0x40L;
                        }
                        else {
                                    dirtyFlags |= 0x20L;
                        }
                }

                    // A null or empty subtitle (TextUtils.isEmpty) makes the view GONE, so it
                    // takes no space; any other text makes it VISIBLE.
                    subtitleIsEmptyImageGoneImageVisible = ((commonsIsEmpty2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x15 is full refresh, title and item. A bg change gives 0x2 & 0x15 = 0 and leaves
            // the title alone.
            if ((dirtyFlags & 0x15L) != 0) {

                if (item != null) {
                    itemTitle = item.getTitle();
                }
                boolean commonsIsEmpty1 = TextUtils.isEmpty(itemTitle);
                if((dirtyFlags & 0x15L) != 0) {
                        if(commonsIsEmpty1) {
                                    dirtyFlags |= 0x100L;
                        }
                        else {
                                    dirtyFlags |= 0x80L;
                        }
                }

                    // The same rule applies to the title: a null item yields a null title, which
                    // counts as empty, so the title view is GONE.
                    commonsIsEmptyImageGoneImageVisible = ((commonsIsEmpty1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x13 is full refresh, bg and item; the image URL is reread when any of these is set.
            if ((dirtyFlags & 0x13L) != 0) {

                if (item != null) {
                    itemImageUrl = item.getImageUrl();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
                    // The same placeholder drawable fills both drawable arguments, followed by the
                    // image width dimension. With a null item the URL passed is null.
                    MiFiBindingAdapter.loadImage(this.image,
                                itemImageUrl, getDrawableFromResource(image, R.drawable.hor_list_item_bg_placeholder),
                                getDrawableFromResource(image, R.drawable.hor_list_item_bg_placeholder),
                                image.getResources().getDimension(R.dimen.hor_list_item_image_width));
        }
        if ((dirtyFlags & 0x15L) != 0) {
                    MiFiBindingAdapter.setText(this.title, itemTitle);
            this.title.setVisibility(commonsIsEmptyImageGoneImageVisible);
        }
        // Both typefaces are set only on a full refresh, never by later bean changes.
        if ((dirtyFlags & 0x10L) != 0) {
                    MiFiBindingAdapter.setTypeface(this.subtitle,
                            MiFiBindingAdapter.CustomTypefaceType.REGULAR);
                    MiFiBindingAdapter.setTypeface(this.title,
                            MiFiBindingAdapter.CustomTypefaceType.REGULAR);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                    // Text and visibility both come from the subtitle value, so they are updated
                    // under the same mask.
                    MiFiBindingAdapter.setText(this.subtitle, itemSubtitle);
            this.subtitle.setVisibility(subtitleIsEmptyImageGoneImageVisible);
        }
    }

    @NonNull
    public static ItemHorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemHorListBinding)DataBindingUtil.inflate(inflater, com.xiaomi.youpin.app_sdk.R.layout.item_hor_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.xiaomi.youpin.app_sdk.R.layout.item_hor_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemHorListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHorListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_hor_list carries this tag; any other view throws RuntimeException.
        if (!"layout/item_hor_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHorListBinding(bindingComponent, view);
    }
}
