/*
 * Drives a list screen from three variables. A DataStatus chooses which of the recycler, content
 * and error views show. A UserNoticeBean fills a notice bar and decides whether it shows. A
 * presenter receives notice clicks. DataStatus and UserNoticeBean are observed in slots 0 and 1;
 * their property notifications and the setters set specific bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits, recomputes only the groups whose inputs
 * changed, and applies each view write behind the mask that guarded its computation.
 */
package com.xiaomi.jr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.FlowFragment;
import com.xiaomi.jr.LoadingErrorView;
import com.xiaomi.jr.LoadingView;
import com.xiaomi.jr.model.DataStatus;
import com.xiaomi.jr.model.UserNoticeBean;
import com.xiaomi.jr.pulltorefresh.PullToRefreshRecyclerView;
import com.xiaomi.jr.utils.UIUtils;
import com.xiaomi.jr.utils.UserNoticeIdManager;
import com.xiaomi.jr.view.UserNoticeView;
import com.xiaomi.youpin.app_sdk.R;

public class FragmentFlowBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 dataStatus set, 0x2 userNotice set, 0x4 presenter set, 0x8 available status,
     * 0x10 empty flag, 0x20 loading flag, 0x40 notice id, 0x80 invalidateAll.
     */
    private DataStatus dataStatus;
    private FlowFragment.Presenter presenter;
    private UserNoticeBean userNotice;
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView emptyText;
    @NonNull
    private final LoadingView loadingView;
    @NonNull
    private final UserNoticeView userNoticeView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LoadingErrorView errorView;
    @NonNull
    public final PullToRefreshRecyclerView recyclerView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentFlowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for dataStatus and 1 for userNotice; the presenter is not
        // observed.
        super(bindingComponent, root, 2);
        // Seven views: index 0 is the root FrameLayout, and indices 1 to 6 are the recycler, error
        // view, content layout, empty text, loading view and notice view.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText = (TextView) bindings[4];
        this.emptyText.setTag(null);
        this.loadingView = (LoadingView) bindings[5];
        this.loadingView.setTag(null);
        this.userNoticeView = (UserNoticeView) bindings[6];
        this.userNoticeView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.errorView = (LoadingErrorView) bindings[2];
        this.errorView.setTag(null);
        this.recyclerView = (PullToRefreshRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The 0x80 pass attaches mCallback1 to the notice view, so the listener must exist before
        // this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x80. Every view-writing mask in executeBindings includes
            // 0x80, so the next pass recomputes and reapplies everything.
            mDirtyFlags = 0x80L;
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
        // Routes the layout variable ids status, presenter and userNotice to their setters; any
        // other id returns false.
        if (BR.status == variableId) {
            setDataStatus((DataStatus) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((FlowFragment.Presenter) variable);
        } else if (BR.userNotice == variableId) {
            setUserNotice((UserNoticeBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDataStatus(@Nullable DataStatus dataStatus) {
        // Observes the new status in slot 0 so its property changes reach onDataStatusChanged. Bit
        // 0x1 then triggers every status-derived view.
        updateRegistration(0, dataStatus);
        this.dataStatus = dataStatus;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Nullable
    public DataStatus getDataStatus() {
        return dataStatus;
    }

    public void setPresenter(@Nullable FlowFragment.Presenter presenter) {
        // Bit 0x4 is in no mask of executeBindings, so a new presenter changes no view; it is read
        // only when the notice is clicked.
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Nullable
    public FlowFragment.Presenter getPresenter() {
        return presenter;
    }

    public void setUserNotice(@Nullable UserNoticeBean userNotice) {
        // Observes the new notice in slot 1. Bit 0x2 refreshes both the notice content and its
        // visibility.
        updateRegistration(1, userNotice);
        this.userNotice = userNotice;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userNotice);
        super.requestRebind();
    }

    @Nullable
    public UserNoticeBean getUserNotice() {
        return userNotice;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDataStatusChanged((DataStatus) object, fieldId);
            case 1:
                return onUserNoticeChanged((UserNoticeBean) object, fieldId);
        }
        return false;
    }

    private boolean onDataStatusChanged(DataStatus DataStatus, int fieldId) {
        // Each observed property sets its own bit, so only dependent views are recomputed. A
        // loading change (0x20), for example, reaches only the loading view through mask 0xa1. Any
        // other property returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.dataAvailableStatus) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.dataEmpty) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.dataLoading) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onUserNoticeChanged(UserNoticeBean UserNotice, int fieldId) {
        // An id change sets 0x40, which re-evaluates only whether the notice shows (mask 0xc2),
        // not its content (0x82).
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.id) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so changes made during this pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataStatus dataStatus = this.dataStatus;
        FlowFragment.Presenter presenter = this.presenter;
        UserNoticeBean userNotice = this.userNotice;
        // the recycler view shows while data is available or while there is no error
        int showRecycler = 1;
        int loadingVisibility;
        boolean available;
        String emptyStatusText;
        String errorStatusText;
        int notAvailable;
        // 0xb9 covers dataStatus replacement, its three observed properties and invalidateAll;
        // changes to the notice alone skip to the notice section.
        if ((dirtyFlags & 0xb9L) != 0) {
            // 0x99 leaves out the loading bit, so a loading-only change does not recompute
            // availability.
            long statusFlags = dirtyFlags & 0x99L;
            if (statusFlags != 0) {
                DataStatus.DataAvailableStatus availableStatus;
                if (dataStatus != null) {
                    availableStatus = dataStatus.getAvailableStatus();
                } else {
                    availableStatus = null;
                }
                // A null dataStatus gives a null availableStatus, which counts as not available.
                if (availableStatus != DataStatus.DataAvailableStatus.AVAILABLE) {
                    notAvailable = 1;
                } else {
                    notAvailable = 0;
                }
                if (availableStatus == DataStatus.DataAvailableStatus.AVAILABLE) {
                    available = true;
                } else {
                    available = false;
                }
                if (statusFlags != 0) {
                    if (notAvailable != 0) {
                        // The not-available path sets 0x8000 and 0x20000; these bits later let the
                        // error check under mask 0x28100 run.
                        dirtyFlags = dirtyFlags | 0x8000L | 0x20000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x99L) != 0) {
                    if (available) {
                        // 0x100 marks not available and is also part of the 0x28100 and 0x20100
                        // masks.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Both texts come from UIUtils.getStatusText, with false for the error view and
                // true for the empty text. An empty-flag change (0x10) alone does not recompute
                // them.
                if ((dirtyFlags & 0x89L) != 0) {
                    errorStatusText = UIUtils.getStatusText(availableStatus, false);
                    emptyStatusText = UIUtils.getStatusText(availableStatus, true);
                } else {
                    emptyStatusText = null;
                    errorStatusText = null;
                }
            } else {
                // These defaults are never applied, because each value is written to a view only
                // under a mask that would have taken the branch above.
                emptyStatusText = null;
                available = false;
                errorStatusText = null;
                notAvailable = 0;
            }
            long loadingFlags = dirtyFlags & 0xa1L;
            if (loadingFlags != 0) {
                boolean dataStatusIsLoading;
                if (dataStatus != null) {
                    dataStatusIsLoading = dataStatus.isLoading();
                } else {
                    dataStatusIsLoading = false;
                }
                if (loadingFlags != 0) {
                    dirtyFlags = dataStatusIsLoading ? dirtyFlags | 0x2000L : dirtyFlags | 0x1000L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE: the loading view shows only while the
                // status reports loading, and a null status hides it.
                loadingVisibility = dataStatusIsLoading ? 0 : 8;
            } else {
                loadingVisibility = 0;
            }
        } else {
            loadingVisibility = 0;
            available = false;
            emptyStatusText = null;
            errorStatusText = null;
            notAvailable = 0;
        }
        // 0xc2 covers notice replacement, its id change and invalidateAll.
        long noticeFlags = dirtyFlags & 0xc2L;
        int userNoticeVisibility;
        if (noticeFlags != 0) {
            UserNoticeIdManager userNoticeIdManager = UserNoticeIdManager.getInstance();
            // Keeps slot 1 observing the notice being read, so its id changes keep reaching
            // onUserNoticeChanged.
            updateRegistration(1, userNotice);
            String userNoticeId = userNotice != null ? userNotice.getId() : null;
            boolean shouldShow;
            // Without a manager instance the notice stays hidden; a null notice passes a null id
            // to shouldShow.
            if (userNoticeIdManager != null) {
                shouldShow = userNoticeIdManager.shouldShow(userNoticeId);
            } else {
                shouldShow = false;
            }
            if (noticeFlags != 0) {
                dirtyFlags = shouldShow ? dirtyFlags | 0x800000L : dirtyFlags | 0x400000L;
            }
            if (!shouldShow) {
                userNoticeVisibility = 8;
            } else {
                userNoticeVisibility = 0;
            }
        } else {
            userNoticeVisibility = 0;
        }
        boolean dataStatusError;
        int showContent;
        // isError is read only when the not-available bits are set, so an AVAILABLE status never
        // shows the error view.
        if ((dirtyFlags & 0x28100L) != 0) {
            if (dataStatus != null) {
                dataStatusError = dataStatus.isError();
            } else {
                dataStatusError = false;
            }
            // showContent is 1 only when data is not available and no error is reported.
            if ((dirtyFlags & 0x20100L) != 0 && !dataStatusError) {
                showContent = 1;
            } else {
                showContent = 0;
            }
        } else {
            dataStatusError = false;
            showContent = 0;
        }
        long visibilityFlags = dirtyFlags & 0x99L;
        int contentVisibility;
        int errorVisibility;
        int recyclerVisibility;
        if (visibilityFlags != 0) {
            // AVAILABLE shows the recycler and hides the error and content views. Not available
            // without an error shows the recycler and content, with the error hidden. Not
            // available with an error shows only the error view.
            if (!available) {
                showRecycler = showContent;
            }
            // For an AVAILABLE status the error flag and content are forced off, whatever was
            // computed above.
            if (notAvailable == 0) {
                dataStatusError = false;
            }
            if (notAvailable == 0) {
                showContent = 0;
            }
            if (visibilityFlags != 0) {
                if (showRecycler != 0) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x99L) != 0) {
                if (dataStatusError) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x99L) != 0) {
                dirtyFlags = showContent != 0 ? dirtyFlags | 0x200000L : dirtyFlags | 0x100000L;
            }
            recyclerVisibility = showRecycler != 0 ? 0 : 8;
            errorVisibility = dataStatusError ? 0 : 8;
            contentVisibility = showContent != 0 ? 0 : 8;
        } else {
            contentVisibility = 0;
            errorVisibility = 0;
            recyclerVisibility = 0;
        }

        // Texts and the refresh switch share mask 0x89, and setRefreshEnabled receives true
        // exactly when the status is AVAILABLE.
        if ((dirtyFlags & 0x89L) != 0) {
            MiFiBindingAdapter.setText(this.emptyText, emptyStatusText);
            MiFiBindingAdapter.setErrorText(this.errorView, errorStatusText);
            MiFiBindingAdapter.setRefreshEnabled(this.recyclerView, available);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.loadingView.setVisibility(loadingVisibility);
        }
        // The click listener is attached only on invalidateAll, since mCallback1 never changes.
        if ((dirtyFlags & 0x80L) != 0) {
            this.userNoticeView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.userNoticeView.setVisibility(userNoticeVisibility);
        }
        // Notice content is pushed when the notice is replaced or on invalidateAll; an id-only
        // change re-evaluates visibility alone.
        if ((dirtyFlags & 0x82L) != 0) {
            MiFiBindingAdapter.setUserNotice(this.userNoticeView, userNotice);
        }
        // The three visibilities are written together, so the recycler, error view and content
        // layout always reflect the same status.
        if ((dirtyFlags & 0x99L) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
            MiFiBindingAdapter.setErrorVisibility(this.errorView, errorVisibility);
            this.recyclerView.setVisibility(recyclerVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        FlowFragment.Presenter presenter = this.presenter;
        UserNoticeBean userNotice = this.userNotice;
        // The click is dropped while no presenter is set. sourceId is not checked because
        // mCallback1 is this class's only click listener.
        if (presenter != null) {
            presenter.onNoticeClick(callbackArg_0, userNotice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentFlowBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_flow, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_flow, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentFlowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFlowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged "layout/fragment_flow_0" is rejected with a RuntimeException, before
        // the constructor casts its children.
        if (!"layout/fragment_flow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFlowBinding(bindingComponent, view);
    }
}
