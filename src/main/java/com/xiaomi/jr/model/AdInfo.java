/*
 * Holds one ad's fields for data binding. id, image and url have only getters, while imageUri and
 * duration have setters and can be filled after the object exists.
 */
package com.xiaomi.jr.model;

import android.databinding.BaseObservable;

/** An ad: its image, the link it opens, and how long it shows. */
public class AdInfo extends BaseObservable {
    private String id;
    private String image;
    private String url;
    private String imageUri;
    private long duration;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUri() {
        return imageUri;
    }

    /**
     * Neither setter calls notifyPropertyChanged, so bound views are not refreshed by these
     * writes.
     */
    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
