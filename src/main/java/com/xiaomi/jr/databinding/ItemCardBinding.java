/*
 * Binds the item_card layout to a CardItemBean and a CardPrivaryData. The item supplies the image
 * URL, label, value, amount, subtitle, bottom and footer texts and a privacy key, while the
 * privacy data decides whether the subtitle, bottom and amount texts are replaced by a mask
 * string. Setters and property callbacks only set bits in mDirtyFlags; executeBindings consumes
 * those bits, derives the values, and writes only to views whose mask intersects them. The
 * checkbox is bound both ways: its checked state comes from the privacy data, and user toggles
 * flow back through an inverse listener.
 */
package com.xiaomi.jr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.R;
import com.xiaomi.jr.model.CardPrivaryData;
import com.xiaomi.jr.model.list.CardItemBean;
import com.xiaomi.jr.utils.Utils;

public class ItemCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final CheckBox mboundView9;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView bottomText;
    @NonNull
    public final TextView mboundView3;
    /**
     * Low bits mark inputs: 0x1 the item, 0x2 the privacy data, 0x4 to 0x200 single item
     * properties, 0x400 and 0x800 together the maskSubtitle property, 0x1000 a full invalidation.
     * Bits from 0x2000 upward are set only inside executeBindings, to record which side of a
     * condition was taken.
     */
    private long mDirtyFlags;
    @Nullable
    private CardItemBean mItem;
    @Nullable
    private CardPrivaryData mPrivacyData;
    /**
     * This listener is attached to the checkbox only in executeBindings under the
     * full-invalidation bit; when no privacy data is set, a toggle changes the checkbox but is
     * stored nowhere.
     */
    private InverseBindingListener checkBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checkbox state back into the privacy data
            boolean checked = mboundView9.isChecked();
            CardPrivaryData privacyData = mPrivacyData;
            if (privacyData != null) {
                privacyData.setPrivacyEnabled(checked);
            }
        }
    };
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public ItemCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: slot 0 for the item and slot 1 for the privacy data.
        super(bindingComponent, root, 2);
        mDirtyFlags = -1;
        // Ten views are mapped; index 9 is the checkbox and index 0 the root FrameLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.valueText = (TextView) bindings[6];
        this.valueText.setTag(null);
        this.amountText = (TextView) bindings[7];
        this.amountText.setTag(null);
        this.labelText = (TextView) bindings[8];
        this.labelText.setTag(null);
        this.mboundView0 = (FrameLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout)bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (CheckBox)bindings[9];
        this.mboundView9.setTag(null);
        this.bottomText = (TextView) bindings[4];
        this.bottomText.setTag(null);
        this.mboundView3 = (TextView)bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x1000 is needed, because every view mask tested in executeBindings
                // includes that bit, so one pass rewrites every view.
                mDirtyFlags = 0x1000L;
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
        // BR.item goes to setItem and BR.privaryData to setPrivacyData; other ids return false,
        // and a value of the wrong type throws ClassCastException.
        if (BR.item == variableId) {
            setItem((CardItemBean) variable);
        }
        else if (BR.privaryData == variableId) {
            setPrivacyData((CardPrivaryData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setItem(@Nullable CardItemBean Item) {
        // Re-registers slot 0 so the new item's property notifications reach onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public CardItemBean getItem() {
        return mItem;
    }
    public void setPrivacyData(@Nullable CardPrivaryData PrivacyData) {
        // Slot 1 observes the privacy data, whose callbacks go to onChangePrivacyData.
        updateRegistration(1, PrivacyData);
        this.mPrivacyData = PrivacyData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.privaryData);
        super.requestRebind();
    }
    @Nullable
    public CardPrivaryData getPrivacyData() {
        return mPrivacyData;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((CardItemBean) object, fieldId);
            case 1 :
                return onChangePrivacyData((CardPrivaryData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(CardItemBean Item, int fieldId) {
        // Each recognised property sets its own bit; an unrecognised property id returns false and
        // marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.bg) {
            synchronized(this) {
                    // bg reaches only the image, through mask 0x1005.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.tlTitle) {
            synchronized(this) {
                    // tlTitle reaches the footer row and its text, through mask 0x1009.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.tlSubtitle) {
            synchronized(this) {
                    // tlSubtitle reaches bottomText, through mask 0x1413.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.blSubtitle) {
            synchronized(this) {
                    // blSubtitle reaches subtitleText, through mask 0x1423.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.blTitle) {
            synchronized(this) {
                    // blTitle reaches valueText, through mask 0x1041.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.brTitle) {
            synchronized(this) {
                    // brTitle reaches labelText (0x1081) and amountText (0x1583), since the amount
                    // depends on whether the label is empty.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.brSubtitle) {
            synchronized(this) {
                    // brSubtitle reaches amountText, through mask 0x1583.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.maskSubtitleTag) {
            synchronized(this) {
                    // maskSubtitleTag reaches the checkbox visibility, through mask 0x1201.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrivacyData(CardPrivaryData PrivacyData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.maskSubtitle) {
            synchronized(this) {
                    // Sets both 0x400 and 0x800: 0x400 re-derives the subtitle, bottom and amount
                    // texts, and 0x800 the checkbox checked state.
                    mDirtyFlags |= 0xc00L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so notifications arriving mid-pass set bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardItemBean item = mItem;
        CardPrivaryData privacyData = mPrivacyData;
        boolean showAmount = false;
        String itemLabel;
        String itemImageUrl;
        String itemValueText;
        String itemFooterText;
        int labelTextVisibility;
        boolean itemLabelEmpty;
        int footerVisibility;
        int checkBoxVisibility;
        // 0x12cd holds the item-side bits that feed checkbox visibility, label, image, footer and
        // value; the bits 0x10, 0x20 and 0x100 skip this block.
        if ((dirtyFlags & 0x12cdL) != 0) {
            long checkBoxDirty = dirtyFlags & 0x1201L;
            footerVisibility = View.GONE;
            if (checkBoxDirty != 0) {
                // The checkbox is visible only when the item has a non-empty privacy key; a null
                // item counts as having no key, so the checkbox is hidden.
                boolean hasPrivacyKey = !TextUtils.isEmpty(item != null ? item.getPrivacyKey() : null);
                if (checkBoxDirty != 0) {
                    dirtyFlags = hasPrivacyKey ? dirtyFlags | 0x400000L : dirtyFlags | 0x200000L;
                }
                if (!hasPrivacyKey) {
                    checkBoxVisibility = View.GONE;
                } else {
                    checkBoxVisibility = View.VISIBLE;
                }
            } else {
                checkBoxVisibility = View.VISIBLE;
            }
            long labelDirty = dirtyFlags & 0x1081L;
            if (labelDirty != 0) {
                if (item != null) {
                    itemLabel = item.getLabel();
                } else {
                    itemLabel = null;
                }
                // An empty or null label hides labelText, and that emptiness feeds showAmount
                // further down.
                itemLabelEmpty = TextUtils.isEmpty(itemLabel);
                if (labelDirty != 0) {
                    dirtyFlags = itemLabelEmpty ? dirtyFlags | 0x4000L : dirtyFlags | 0x2000L;
                }
                if (itemLabelEmpty) {
                    labelTextVisibility = View.GONE;
                } else {
                    labelTextVisibility = View.VISIBLE;
                }
            } else {
                itemLabel = null;
                itemLabelEmpty = false;
                labelTextVisibility = View.VISIBLE;
            }
            // The image URL is read only when bg, the item or a full invalidation is dirty;
            // otherwise it stays null and the image view is not touched.
            itemImageUrl = (dirtyFlags & 0x1005L) != 0 && item != null ? item.getImageUrl() : null;
            long footerDirty = dirtyFlags & 0x1009L;
            if (footerDirty != 0) {
                if (item != null) {
                    itemFooterText = item.getFooterText();
                } else {
                    itemFooterText = null;
                }
                // The footer row stays GONE unless the footer text is non-empty; for example a
                // null item gives null text and GONE.
                boolean footerEmpty = TextUtils.isEmpty(itemFooterText);
                dirtyFlags = footerDirty != 0 ? footerEmpty ? dirtyFlags | 0x10000L : dirtyFlags | 0x8000L : dirtyFlags;
                if (!footerEmpty) {
                    footerVisibility = View.VISIBLE;
                }
            } else {
                itemFooterText = null;
                footerVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x1041L) != 0 && item != null) {
                itemValueText = item.getValueText();
            } else {
                itemValueText = null;
            }
        } else {
            // These defaults never reach a view: each view update that uses them is gated by a
            // mask whose bits all lie in 0x12cd, so reaching that update means the computing
            // branch ran.
            itemLabel = null;
            itemImageUrl = null;
            itemValueText = null;
            itemFooterText = null;
            labelTextVisibility = View.VISIBLE;
            itemLabelEmpty = false;
            footerVisibility = View.VISIBLE;
            checkBoxVisibility = View.VISIBLE;
        }
        boolean privacyDataEnable;
        boolean privacyDisabled;
        // 0x1db3 gathers every bit that feeds the privacy-dependent texts or the checkbox checked
        // state.
        if ((dirtyFlags & 0x1db3L) != 0) {
            if ((dirtyFlags & 0x15b3L) != 0) {
                // Missing privacy data counts as disabled, so without it the real subtitle, bottom
                // text and amount are shown.
                privacyDisabled = privacyData != null ? !privacyData.isPrivacyEnabled() : true;
                // The branch bits tell later steps which item fields to fetch: 0x100000 requests
                // the subtitle, 0x800000 a label check for the amount, 0x4000000 the bottom text.
                if ((dirtyFlags & 0x1423L) != 0) {
                    if (privacyDisabled) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x1583L) != 0) {
                    if (privacyDisabled) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x1413L) != 0) {
                    dirtyFlags = privacyDisabled ? dirtyFlags | 0x4000000L : dirtyFlags | 0x2000000L;
                }
            } else {
                privacyDisabled = false;
            }
            // The checkbox is checked only when 0x1802 is dirty and the privacy data reports
            // enabled; null privacy data gives unchecked.
            privacyDataEnable = (dirtyFlags & 0x1802L) != 0 && privacyData != null ? privacyData.isPrivacyEnabled() : false;
        } else {
            privacyDataEnable = false;
            privacyDisabled = false;
        }
        String itemSubtitle;
        String itemBottomText;
        // 0x4900000 is the union of the three branch bits just recorded, so item getters run only
        // for the side that will be displayed.
        if ((dirtyFlags & 0x4900000L) != 0) {
            itemSubtitle = (dirtyFlags & 0x100000L) != 0 && item != null ? item.getSubtitle() : null;
            itemBottomText = (dirtyFlags & 0x4000000L) != 0 && item != null ? item.getBottomText() : null;
            // With privacy on, the amount depends on whether the label is empty, so that emptiness
            // is recomputed here even when the label bits were clean.
            if ((dirtyFlags & 0x800000L) != 0) {
                if (item != null) {
                    itemLabel = item.getLabel();
                }
                itemLabelEmpty = TextUtils.isEmpty(itemLabel);
                if ((dirtyFlags & 0x1081L) != 0) {
                    if (itemLabelEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
        } else {
            itemSubtitle = null;
            itemBottomText = null;
        }
        // With privacy masking on, the texts are replaced by the mask string
        String subtitleTextValue = (dirtyFlags & 0x1423L) != 0 ? privacyDisabled ? itemSubtitle
                : this.subtitleText.getResources().getString(R.string.card_mask_subtitle_text) : null;
        // Worked case: privacy disabled gives showAmount true; privacy enabled with an empty label
        // also gives true; privacy enabled with a non-empty label gives false, and the mask string
        // is shown instead.
        long amountDirty = dirtyFlags & 0x1583L;
        if (amountDirty != 0) {
            if (privacyDisabled) {
                showAmount = true;
            } else {
                showAmount = itemLabelEmpty;
            }
            if (amountDirty != 0) {
                dirtyFlags = showAmount ? dirtyFlags | 0x40000L : dirtyFlags | 0x20000L;
            }
        }
        long bottomTextDirty = dirtyFlags & 0x1413L;
        // Privacy enabled shows the mask string; disabled shows the item's bottom text, which is
        // null for a null item.
        String bottomTextValue = bottomTextDirty != 0 ? !privacyDisabled
                ? this.bottomText.getResources().getString(R.string.card_mask_subtitle_text) : itemBottomText : null;
        // The real amount is fetched only when the showAmount branch recorded bit 0x40000.
        String amountTextValue = (dirtyFlags & 0x40000L) != 0 && item != null ? item.getAmount() : null;
        long amountTextDirty = dirtyFlags & 0x1583L;
        if (amountTextDirty != 0) {
            if (!showAmount) {
                amountTextValue = this.amountText.getResources().getString(R.string.card_mask_subtitle_text);
            }
        } else {
            amountTextValue = null;
        }
        // Runs only on a full invalidation: it sets fixed typefaces (light for bottomText, regular
        // for the rest) and installs the checkbox's inverse listener.
        if ((dirtyFlags & 0x1000L) != 0) {
                MiFiBindingAdapter.setTypeface(this.subtitleText, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
                MiFiBindingAdapter.setTypeface(this.valueText, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
                MiFiBindingAdapter.setTypeface(this.amountText, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
                MiFiBindingAdapter.setTypeface(this.labelText, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
            CompoundButtonBindingAdapter.setListeners(this.mboundView9, (CompoundButton.OnCheckedChangeListener)null, checkBoxandroidCheckedAttrChanged);
                MiFiBindingAdapter.setTypeface(this.bottomText, MiFiBindingAdapter.CustomTypefaceType.LIGHT);
                MiFiBindingAdapter.setTypeface(this.mboundView3, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
        }
        if ((dirtyFlags & 0x1423L) != 0) {
            MiFiBindingAdapter.setText(this.subtitleText, subtitleTextValue);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            MiFiBindingAdapter.setText(this.valueText, itemValueText);
        }
        if (amountTextDirty != 0) {
            MiFiBindingAdapter.setText(this.amountText, amountTextValue);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            MiFiBindingAdapter.setText(this.labelText, itemLabel);
            this.labelText.setVisibility(labelTextVisibility);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
                // The same card background drawable serves as both placeholders, and the load
                // options come from Utils for the root view's context.
                MiFiBindingAdapter.loadImage(this.mboundView1, itemImageUrl, getDrawableFromResource(mboundView1, R.drawable.card_bg_placeholder), getDrawableFromResource(mboundView1, R.drawable.card_bg_placeholder), Utils.getImageLoadOption(getRoot().getContext()));
        }
        if ((dirtyFlags & 0x1009L) != 0) {
                // mboundView2 is the footer row, and its visibility follows whether the text
                // written into mboundView3 is empty.
                this.mboundView2.setVisibility(footerVisibility);
                MiFiBindingAdapter.setText(this.mboundView3, itemFooterText);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
                // This is the data-to-view half of the checkbox binding; user toggles go back
                // through checkBoxandroidCheckedAttrChanged.
                CompoundButtonBindingAdapter.setChecked(this.mboundView9, privacyDataEnable);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
                this.mboundView9.setVisibility(checkBoxVisibility);
        }
        if (bottomTextDirty != 0) {
            MiFiBindingAdapter.setText(this.bottomText, bottomTextValue);
        }
    }
    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from the app_sdk R class, while the mask string and drawables in
        // executeBindings use com.xiaomi.jr.R.
        return (ItemCardBinding)DataBindingUtil.inflate(inflater, com.xiaomi.youpin.app_sdk.R.layout.item_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes through bind so the tag check applies.
        return bind(inflater.inflate(com.xiaomi.youpin.app_sdk.R.layout.item_card, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from item_card, throwing a RuntimeException that names the
        // tag it found.
        if (!"layout/item_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCardBinding(bindingComponent, view);
    }
}
