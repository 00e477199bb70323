/*
 * Binds an ad and a presenter to the splash layout's image and skip views. Setters OR a bit into
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock; it
 * reloads the image only for the ad or all bit, and rebuilds both click listeners for any bit. The
 * ad sits in observed slot 0, so a whole-object change notice on it also marks it dirty.
 */
package com.xiaomi.jr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.R;
import com.xiaomi.jr.SplashScreen;
import com.xiaomi.jr.model.AdInfo;
import com.xiaomi.jr.utils.Utils;

/** The splash screen's binding, written as the binding compiler writes the others: the ad image and "Skip". */
public class SplashScreenBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView skip;
    // variables
    @Nullable
    private AdInfo ad;
    @Nullable
    private SplashScreen.Presenter presenter;
    // dirty flags: 0x1 ad, 0x2 presenter, 0x4 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SplashScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of observed fields; slot 0 holds the ad.
        super(bindingComponent, root, 1);
        // mapBindings fills slots from the layout's binding tags, giving the root, image and skip
        // views at 0, 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.skip = (TextView) bindings[2];
        this.skip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 2 is the id of the ad variable, 28 the id of the presenter variable
        if (BR.adInfo == variableId) {
            setAd((AdInfo) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((SplashScreen.Presenter) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setAd(@Nullable AdInfo ad) {
        // Moves observation from the previous ad to this one, so onFieldChange hears about the new
        // ad.
        updateRegistration(0, ad);
        this.ad = ad;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adInfo);
        super.requestRebind();
    }

    public void setPresenter(@Nullable SplashScreen.Presenter presenter) {
        // The presenter is not registered for observation, so changes inside it never trigger a
        // rebind.
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object notice (BR._all) marks the ad dirty; single-property notices are
        // ignored.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter running during binding sets its
            // bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AdInfo ad = this.ad;
        final SplashScreen.Presenter presenter = this.presenter;
        // 0x5 means ad or all. For example, setPresenter alone leaves the flags at 0x2, so the
        // image is not reloaded and only the listeners below are rebuilt.
        if ((dirtyFlags & 0x5L) != 0) {
            MiFiBindingAdapter.loadImage(this.image, ad != null ? ad.getImageUri() : null, null, null,
                    Utils.getScreenWidth(getRoot().getContext()), Bitmap.Config.ARGB_8888);
            this.skip.setVisibility(ad != null ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Listeners capture the current ad and presenter, so both must be replaced when either
            // changes; a null presenter removes them.
            this.image.setOnClickListener(presenter == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click with no ad, or with an empty ad URL, does nothing.
                    if (ad != null && !TextUtils.isEmpty(ad.getUrl())) {
                        presenter.setPendingUrl(ad.getUrl());
                    }
                }
            });
            this.skip.setOnClickListener(presenter == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onSkipClicked(v);
                }
            });
        }
    }

    @NonNull
    public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.splash_screen, null, false);
    }
}
