/*
 * Binds a settings screen to two variables: a Data object that is observed in slot 0, and a
 * Presenter that is stored but not observed. setData and setPresenter each set their own dirty
 * bit, and onDataChange maps each Data property change to a further bit. executeBindings takes the
 * bits under the lock and recomputes only what they cover: the avatar, nickname and phone texts,
 * the bound-state visibilities, and one shared click listener. The click listener, an
 * OnClickListenerImpl wrapping the presenter, is attached to seven views. The static helpers
 * inflate mifi_settings_activity or bind an existing root after checking its tag.
 */
package com.xiaomi.jr.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.MiFiSettingsActivityImpl;
import com.xiaomi.jr.R;

public class MifiSettingsActivityBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The fingerprint switch has no binding tag. This id-to-slot map lets mapBindings find it by
     * its view id and place it in slot 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.enable_fingerprint_btn, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    @NonNull
    public final android.widget.ImageView arrowView;
    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    public final android.widget.TextView statusView;
    @NonNull
    public final com.miui.supportlite.widget.SlidingButton fingerprintSwitch;
    @NonNull
    public final android.widget.LinearLayout itemFirst;
    @NonNull
    public final android.widget.LinearLayout itemSecond;
    @NonNull
    public final android.widget.LinearLayout itemThird;
    @NonNull
    public final android.widget.RelativeLayout itemRelative;
    @NonNull
    public final android.widget.Button logoutButton;
    @NonNull
    private final android.widget.LinearLayout accountLayout;
    @NonNull
    public final android.widget.TextView phoneView;
    @NonNull
    private final android.widget.TextView nicknameView;
    @NonNull
    private final android.view.View dividerView;
    @NonNull
    public final android.widget.LinearLayout phoneLayout;
    @NonNull
    public final android.widget.LinearLayout emailLayout;
    // variables
    @Nullable
    private MiFiSettingsActivityImpl.Presenter presenter;
    @Nullable
    private MiFiSettingsActivityImpl.Data data;
    // listeners
    private OnClickListenerImpl mPresenterOnClickListener;

    /**
     * mapBindings fills 16 slots: 0–14 come from binding tags, with the ScrollView root in slot 0,
     * and slot 15 is the id-found switch. The 1 passed to super reserves observable slot 0 for
     * Data.
     */
    public MifiSettingsActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.arrowView = (android.widget.ImageView) bindings[4];
        this.arrowView.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[2];
        this.avatarView.setTag(null);
        // This view was found by id rather than by tag, so its tag is left alone.
        this.fingerprintSwitch = (com.miui.supportlite.widget.SlidingButton) bindings[15];
        this.itemFirst = (android.widget.LinearLayout) bindings[9];
        this.itemFirst.setTag(null);
        this.itemSecond = (android.widget.LinearLayout) bindings[8];
        this.itemSecond.setTag(null);
        this.itemThird = (android.widget.LinearLayout) bindings[10];
        this.itemThird.setTag(null);
        this.itemRelative = (android.widget.RelativeLayout) bindings[1];
        this.itemRelative.setTag(null);
        this.logoutButton = (android.widget.Button) bindings[14];
        this.logoutButton.setTag(null);
        this.phoneLayout = (android.widget.LinearLayout) bindings[11];
        this.phoneLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[13];
        this.dividerView.setTag(null);
        this.accountLayout = (android.widget.LinearLayout) bindings[5];
        this.accountLayout.setTag(null);
        this.phoneView = (android.widget.TextView) bindings[6];
        this.phoneView.setTag(null);
        this.nicknameView = (android.widget.TextView) bindings[7];
        this.nicknameView.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.statusView = (android.widget.TextView) bindings[3];
        this.statusView.setTag(null);
        this.emailLayout = (android.widget.LinearLayout) bindings[12];
        this.emailLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so that typefaces, listeners and all data-driven state get
        // set.
        invalidateAll();
    }
    /**
     * Bit 0x1 means Data was replaced or all of its properties changed, 0x2 means the presenter
     * was set, 0x4 to 0x20 are single Data properties as set in onDataChange, and 0x40 is a full
     * refresh. Access is guarded by this object's lock.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask used in executeBindings includes 0x40, so this single bit refreshes every
            // view.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while some recorded change has not been applied yet.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false, with no effect, for any id other than the two handled here.
        boolean variableSet = true;
        // 10 is the id of the data variable, 28 the id of the presenter variable
        if (BR.data == variableId) {
            setData((MiFiSettingsActivityImpl.Data) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((MiFiSettingsActivityImpl.Presenter) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable MiFiSettingsActivityImpl.Presenter Presenter) {
        // The presenter is not registered for change events. Only setting a new one, which raises
        // bit 0x2, rebuilds the click listener.
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public MiFiSettingsActivityImpl.Presenter getPresenter() {
        return presenter;
    }

    public void setData(@Nullable MiFiSettingsActivityImpl.Data Data) {
        // Moves the slot-0 observer to the new Data, or removes it for null, so that its property
        // changes reach onFieldChange.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized (this) {
            // 0x1 is in every Data mask, so a new Data re-reads all of its values.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public MiFiSettingsActivityImpl.Data getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (Data) is observed, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onDataChange((MiFiSettingsActivityImpl.Data) object, fieldId);
        }
        return false;
    }
    /**
     * Each known property id sets one bit, and returning true makes the base class schedule a
     * rebind. An unknown id returns false.
     */
    private boolean onDataChange(MiFiSettingsActivityImpl.Data Data, int fieldId) {
        // 0 means any property of the data changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.avatar) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.login) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.userId) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock, so any change arriving mid-pass sets
        // fresh bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final com.xiaomi.jr.MiFiSettingsActivityImpl.Presenter presenter = this.presenter;
        String dataPhoneNumber = null;
        OnClickListenerImpl presenterOnClickListener = null;
        boolean dataIsBound = false;
        int statusVisibility = 0;
        int arrowVisibility = 0;
        int boundViewsVisibility = 0;
        String dataNickname = null;
        final com.xiaomi.jr.MiFiSettingsActivityImpl.Data data = this.data;
        String dataAvatarUrl = null;

        // 0x42 means a full refresh or a new presenter. One OnClickListenerImpl is created lazily
        // and then reused, and only its wrapped presenter is swapped. With a null presenter the
        // listener stays null, and the seven views get their click listeners cleared.
        if ((dirtyFlags & 0x42L) != 0) {
                if (presenter != null) {
                    // read presenter::onClick
                    presenterOnClickListener = ((mPresenterOnClickListener == null) ? (mPresenterOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickListener).setPresenter(presenter);
                }
        }
        // 0x7d covers the full-refresh bit, the new-Data bit and every Data property bit.
        if ((dirtyFlags & 0x7dL) != 0) {
            // 0x51 reacts to bit 0x10, 0x61 to bit 0x20, 0x45 to bit 0x4, and 0x49 to bit 0x8.
            if ((dirtyFlags & 0x51L) != 0) {
                if (data != null) {
                    dataPhoneNumber = data.getPhoneNumber();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (data != null) {
                    dataNickname = data.getNickname();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (data != null) {
                    // read data.avatarUrl
                    dataAvatarUrl = data.getAvatarUrl();
                }
            }
            // With a null Data, dataIsBound stays false and the screen shows the unbound state.
            if ((dirtyFlags & 0x49L) != 0) {
                if (data != null) {
                    // read data.isBound
                    dataIsBound = data.isBound();
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if(dataIsBound) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                // For example, when dataIsBound is false, the status text and arrow are VISIBLE,
                // while the logout button, divider and account block are GONE.
                arrowVisibility = dataIsBound ? View.INVISIBLE : View.VISIBLE;
                boundViewsVisibility = dataIsBound ? View.VISIBLE : View.GONE;
                statusVisibility = dataIsBound ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {
                // Loads the avatar with the same placeholder for both drawable arguments, a size
                // taken from setting_avatar_size, and a circular transform.
                MiFiBindingAdapter.loadImage(this.avatarView, dataAvatarUrl, getDrawableFromResource(this.avatarView, com.xiaomi.prilatia.app_sdk.R.drawable.setting_avatar_placeholder), getDrawableFromResource(this.avatarView, com.xiaomi.prilatia.app_sdk.R.drawable.setting_avatar_placeholder), this.avatarView.getResources().getDimension(R.dimen.setting_avatar_size), MiFiBindingAdapter.TransformType.CIRCLE);
        }
        // The same listener instance goes to all seven clickable views, so the presenter must tell
        // them apart by the View it receives.
        if ((dirtyFlags & 0x42L) != 0) {
                this.itemFirst.setOnClickListener(presenterOnClickListener);
                this.itemSecond.setOnClickListener(presenterOnClickListener);
                this.itemThird.setOnClickListener(presenterOnClickListener);
                this.itemRelative.setOnClickListener(presenterOnClickListener);
                this.logoutButton.setOnClickListener(presenterOnClickListener);
                this.phoneLayout.setOnClickListener(presenterOnClickListener);
                this.emailLayout.setOnClickListener(presenterOnClickListener);
        }
        // The first two items are enabled only in the bound state, together with the visibility
        // changes computed above.
        if ((dirtyFlags & 0x49L) != 0) {
                this.itemFirst.setEnabled(dataIsBound);
                this.itemSecond.setEnabled(dataIsBound);
                this.statusView.setVisibility(statusVisibility);
                this.arrowView.setVisibility(arrowVisibility);
                this.logoutButton.setVisibility(boundViewsVisibility);
                this.dividerView.setVisibility(boundViewsVisibility);
                this.accountLayout.setVisibility(boundViewsVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                MiFiBindingAdapter.setText(this.nicknameView, dataNickname);
        }
        // Typefaces do not depend on any variable, so they are set only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {
                MiFiBindingAdapter.setTypeface(this.nicknameView, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
                MiFiBindingAdapter.setTypeface(this.phoneView, MiFiBindingAdapter.CustomTypefaceType.REGULAR);
        }
        if ((dirtyFlags & 0x51L) != 0) {
                MiFiBindingAdapter.setText(this.phoneView, dataPhoneNumber);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The presenter that each click is forwarded to.
         */
        private MiFiSettingsActivityImpl.Presenter value;
        public OnClickListenerImpl setPresenter(MiFiSettingsActivityImpl.Presenter value) {
            this.value = value;
            // Returning null for a null presenter makes executeBindings attach no listener at all
            // instead of an empty wrapper.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view through to the presenter unchanged.
            this.value.onClick(view);
        }
    }
    @NonNull
    public static MifiSettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MifiSettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates mifi_settings_activity and returns its binding, which is cast
        // to this class.
        return (MifiSettingsActivityBinding)DataBindingUtil.inflate(inflater, com.xiaomi.prilatia.app_sdk.R.layout.mifi_settings_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MifiSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MifiSettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind for the tag
        // check.
        return bind(inflater.inflate(com.xiaomi.prilatia.app_sdk.R.layout.mifi_settings_activity, null, false), bindingComponent);
    }
    @NonNull
    public static MifiSettingsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MifiSettingsActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view that is not the tagged root of mifi_settings_activity throws here.
        if (!"layout/mifi_settings_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MifiSettingsActivityBinding(bindingComponent, view);
    }
}
