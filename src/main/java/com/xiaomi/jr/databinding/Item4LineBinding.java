/*
 * Binds one Line4ItemBean to a row made of a root LinearLayout and six child views: a leading
 * icon, label, value and caption texts, a title and an end icon. Setting the bean, or a property
 * change reported by it, ORs a bit into dirtyFlags under the object lock. executeBindings later
 * takes and clears those bits, then writes only the views whose mask they hit. Bit 0x1 marks a new
 * bean, bits 0x2 to 0x40 each follow one bean property id, and 0x80 is the full refresh set by
 * invalidateAll, so every view mask contains 0x1 and 0x80. Instances come from the static inflate
 * and bind methods, which require the layout's root tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.R;
import com.xiaomi.jr.model.list.Line4ItemBean;

public class Item4LineBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Pending-refresh bits. The field starts at -1, but invalidateAll in the constructor
     * overwrites it with 0x80. After construction every read and write happens inside
     * synchronized(this).
     */
    private long dirtyFlags = -1;

    @NonNull
    public final ImageView iconView;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView labelView;

    @NonNull
    private final TextView valueView;

    @NonNull
    private final TextView captionView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconEnd;

    /**
     * May be null. Then every text resolves to null, and both the title and the leading icon are
     * hidden because their strings are empty.
     */
    @Nullable
    private Line4ItemBean bean;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public Item4LineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observable listener slot, slot 0, which setBean fills through
        // updateRegistration.
        super(bindingComponent, root, 1);
        // Collects the 7 tagged views into an array indexed by binding position; index 0 is the
        // root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.iconEnd = (ImageView) bindings[6];
        this.iconEnd.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        this.valueView = (TextView) bindings[3];
        this.valueView.setTag(null);
        this.captionView = (TextView) bindings[4];
        this.captionView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled and typefaced even if setBean is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 alone falls inside every view mask in
                // executeBindings, so narrower pending bits are already covered.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.item is accepted; any other id returns false and stores nothing.
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The cast throws ClassCastException if BR.item is given a value that is not a
            // Line4ItemBean.
            setBean((Line4ItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable Line4ItemBean bean) {
        // Moves listener slot 0 to the new bean, so that bean's property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, bean);
        this.bean = bean;
        synchronized(this) {
            // Bit 0x1 is inside every view mask, so replacing the bean refreshes all bean-derived
            // views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public Line4ItemBean getBean() {
        return bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBean((Line4ItemBean) object, fieldId);
        }
        return false;
    }

    // Maps each changed property id of the bean to its dirty bit.
    private boolean onChangeBean(Line4ItemBean Bean, int fieldId) {
        // BR._all is folded into bit 0x1, the same bit a new bean sets.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.detail) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.action) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.noArrow) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unknown property id returns false, so that change does not mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing in one locked step keeps bits that another thread sets during the
        // view writes below; they stay for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Line4ItemBean bean = this.bean;
        java.lang.String titleTextString;
        java.lang.String iconUrlString;
        java.lang.String labelString;
        java.lang.String valueString;
        java.lang.String captionString;
        int iconEndVisibility;
        int iconVisibility;
        int titleTextVisibility;

        // 0xff spans bits 0x1 to 0x80. If none of them is set, every value keeps its default, and
        // no view is written because each write below is gated by a mask inside 0xff.
        if ((dirtyFlags & 0xffL) != 0) {
            // Example: a BR.subtitle change sets 0x8. 0x8 & 0x89 is nonzero, so valueView receives
            // bean.getValue(). 0x8 & 0x85 is zero, so labelView is left as it is.
            if ((dirtyFlags & 0x89L) != 0 && bean != null) {
                valueString = bean.getValue();
            } else {
                valueString = null;
            }
            if ((dirtyFlags & 0x91L) != 0 && bean != null) {
                captionString = bean.getCaption();
            } else {
                captionString = null;
            }
            // labelView follows bit 0x4, which onChangeBean sets for BR.title.
            if ((dirtyFlags & 0x85L) != 0 && bean != null) {
                labelString = bean.getLabel();
            } else {
                labelString = null;
            }
            // The title follows bit 0x20 (BR.action); a null or empty title text hides titleText
            // with GONE. The 0x100 and 0x200 bits added below lie outside every mask tested later,
            // so they do not change which views are written.
            long titleTextFlags = dirtyFlags & 0xa1L;
            if (titleTextFlags != 0) {
                if (bean != null) {
                    titleTextString = bean.getTitleText();
                } else {
                    titleTextString = null;
                }
                boolean titleTextEmpty = TextUtils.isEmpty(titleTextString);
                if (titleTextFlags != 0) {
                    dirtyFlags = titleTextEmpty ? dirtyFlags | 0x200L : dirtyFlags | 0x100L;
                }
                titleTextVisibility = titleTextEmpty ? View.GONE : View.VISIBLE;
            } else {
                // Defaults in these else branches never reach a view, because the write below is
                // gated by the same mask that chose the branch.
                titleTextString = null;
                titleTextVisibility = View.VISIBLE;
            }
            // The end icon follows bit 0x40 (BR.noArrow). isEndIconHidden returning true gives
            // GONE, while a null bean leaves the icon VISIBLE.
            long iconEndFlags = dirtyFlags & 0xc1L;
            if (iconEndFlags != 0) {
                boolean iconEndHidden;
                if (bean != null) {
                    iconEndHidden = bean.isEndIconHidden();
                } else {
                    iconEndHidden = false;
                }
                iconEndVisibility = iconEndHidden ? View.GONE : View.VISIBLE;
                if (iconEndFlags != 0) {
                    dirtyFlags = iconEndHidden ? dirtyFlags | 0x2000L : dirtyFlags | 0x1000L;
                }
            } else {
                iconEndVisibility = View.VISIBLE;
            }
            // The leading icon follows bit 0x2 (BR.icon). A null or empty URL sets the view to
            // GONE, but the URL is still passed to loadImage below.
            long iconUrlFlags = dirtyFlags & 0x83L;
            if (iconUrlFlags != 0) {
                iconUrlString = bean != null ? bean.getIconUrl() : null;
                boolean iconUrlEmpty = TextUtils.isEmpty(iconUrlString);
                if (iconUrlFlags != 0) {
                    dirtyFlags = iconUrlEmpty ? dirtyFlags | 0x800L : dirtyFlags | 0x400L;
                }
                iconVisibility = iconUrlEmpty ? View.GONE : View.VISIBLE;
            } else {
                iconUrlString = null;
                iconVisibility = View.VISIBLE;
            }
        } else {
            titleTextString = null;
            iconUrlString = null;
            labelString = null;
            valueString = null;
            captionString = null;
            iconEndVisibility = View.VISIBLE;
            iconVisibility = View.VISIBLE;
            titleTextVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0xa1L) != 0) {
                MiFiBindingAdapter.setText(this.titleText, titleTextString);
                this.titleText.setVisibility(titleTextVisibility);
        }
        // Typefaces depend on no bean data, so only a full refresh (0x80) applies them. The
        // caption gets the light face and the other three texts the regular one.
        if ((dirtyFlags & 0x80L) != 0) {
                MiFiBindingAdapter.setTypeface(this.titleText, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
                MiFiBindingAdapter.setTypeface(this.labelView, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
                MiFiBindingAdapter.setTypeface(this.valueView, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
                MiFiBindingAdapter.setTypeface(this.captionView, MiFiBindingAdapter.CustomTypefaceType.LIGHT);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
                this.iconEnd.setVisibility(iconEndVisibility);
        }
        if ((dirtyFlags & 0x83L) != 0) {
                this.iconView.setVisibility(iconVisibility);
                // The same placeholder drawable fills both drawable arguments. The width comes
                // from the line_4_icon_width dimension, converted to pixels by getDimension.
                MiFiBindingAdapter.loadImage(this.iconView, iconUrlString, getDrawableFromResource(iconView, R.drawable.line4_icon_placeholder), getDrawableFromResource(iconView, R.drawable.line4_icon_placeholder),
                                                               iconView.getResources().getDimension(R.dimen.line_4_icon_width));
        }
        if ((dirtyFlags & 0x85L) != 0) {
                MiFiBindingAdapter.setText(this.labelView,
                                                   labelString);
        }
        if ((dirtyFlags & 0x89L) != 0) {
                MiFiBindingAdapter.setText(this.valueView,
                                                   valueString);
        }
        if ((dirtyFlags & 0x91L) != 0) {
                MiFiBindingAdapter.setText(this.captionView,
                                                   captionString);
        }
    }
    @NonNull
    public static Item4LineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Item4LineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_4_line and creates the binding, optionally attaching the
        // view to root.
        return (Item4LineBinding)DataBindingUtil.inflate(inflater, com.xiaomi.prilatia.app_sdk.R.layout.item_4_line, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Item4LineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Item4LineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout's own layout_ attributes are not applied, then
        // validates the tag through bind.
        return bind(inflater.inflate(com.xiaomi.prilatia.app_sdk.R.layout.item_4_line, null, false), bindingComponent);
    }
    @NonNull
    public static Item4LineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Item4LineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal the item_4_line layout tag; any other view throws
        // RuntimeException instead of being bound.
        if (!"layout/item_4_line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Item4LineBinding(bindingComponent, view);
    }
}
