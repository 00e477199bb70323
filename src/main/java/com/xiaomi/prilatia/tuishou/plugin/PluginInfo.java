/*
 * A plain Parcelable holder for a plugin's name, size, version, state, update time, description
 * and tags. It lets that metadata travel in Intents and Bundles, and the field order in
 * writeToParcel matches the Parcel constructor.
 */
package com.xiaomi.prilatia.tuishou.plugin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PluginInfo implements Parcelable {

    public String pluginName;
    public long fileSize;
    public String versionName;
    public int versionCode;
    public int state;
    public long updateTime;
    public String description;
    public List<String> tags;

    public PluginInfo() {
        // Instances built this way start with an empty, non-null tag list.
        tags = new ArrayList<>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any change to one must be
     * mirrored in the other.
     */
    protected PluginInfo(Parcel in) {
        pluginName = in.readString();
        fileSize = in.readLong();
        versionName = in.readString();
        versionCode = in.readInt();
        state = in.readInt();
        updateTime = in.readLong();
        description = in.readString();
        // A null list written by writeStringList reads back as null here, not as an empty list.
        tags = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pluginName);
        dest.writeLong(fileSize);
        dest.writeString(versionName);
        dest.writeInt(versionCode);
        dest.writeInt(state);
        dest.writeLong(updateTime);
        dest.writeString(description);
        dest.writeStringList(tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PluginInfo> CREATOR = new Creator<PluginInfo>() {
        @Override
        public PluginInfo createFromParcel(Parcel in) {
            return new PluginInfo(in);
        }

        @Override
        public PluginInfo[] newArray(int size) {
            return new PluginInfo[size];
        }
    };
}
