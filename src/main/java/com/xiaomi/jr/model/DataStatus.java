/*
 * Bindable page-status holder. The availability, emptiness and loading setters each fire their own
 * BR id, and only on a real change; isError combines two of these values. It starts as available,
 * empty and not loading.
 */
package com.xiaomi.jr.model;

import android.databinding.BaseObservable;

import com.xiaomi.jr.BR;

/** What the flow page shows besides its rows: loading, empty, or why data is missing. */
public class DataStatus extends BaseObservable {
    public enum DataAvailableStatus {
        AVAILABLE, NO_NETWORK, SERVER_ERROR
    }

    private DataAvailableStatus availableStatus = DataAvailableStatus.AVAILABLE;
    /**
     * Starts true, so a failure before any rows arrive counts as an error. For example, NO_NETWORK
     * while empty is still true makes isError return true.
     */
    private boolean empty = true;
    private boolean loading;
    private boolean shown;

    public DataAvailableStatus getAvailableStatus() {
        return availableStatus;
    }

    public void setAvailableStatus(DataAvailableStatus status) {
        if (availableStatus != status) {
            availableStatus = status;
            notifyPropertyChanged(BR.dataAvailableStatus);
        }
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        if (this.empty != empty) {
            this.empty = empty;
            notifyPropertyChanged(BR.dataEmpty);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            notifyPropertyChanged(BR.dataLoading);
        }
    }

    /**
     * Unlike the other setters, this one sends no notification.
     */
    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /** Nothing to show but the error: no data, and no rows from before. */
    public boolean isError() {
        return availableStatus != DataAvailableStatus.AVAILABLE && empty;
    }
}
