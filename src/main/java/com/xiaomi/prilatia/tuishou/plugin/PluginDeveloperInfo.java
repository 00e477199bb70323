/*
 * A row of table plug_developerinfo, where field a is the id column and developerKey is stored as
 * "key". The class is also Parcelable, so a row can be passed between components.
 */
package com.xiaomi.prilatia.tuishou.plugin;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 插件开发者的信息
 */
@DatabaseTable(tableName = "plug_developerinfo")
public class PluginDeveloperInfo implements Parcelable {

    // ORMLite 以字段名作为列名
    @DatabaseField(id = true)
    public String a;

    @DatabaseField(columnName = "key")
    public String developerKey;

    /**
     * ORMLite needs a no-argument constructor to build objects from query results.
     */
    public PluginDeveloperInfo(){}

    /**
     * Must read fields in the same order writeToParcel writes them: a, then developerKey.
     */
    protected PluginDeveloperInfo(Parcel in) {
        a = in.readString();
        developerKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(developerKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PluginDeveloperInfo> CREATOR = new Creator<PluginDeveloperInfo>() {
        @Override
        public PluginDeveloperInfo createFromParcel(Parcel in) {
            return new PluginDeveloperInfo(in);
        }

        @Override
        public PluginDeveloperInfo[] newArray(int size) {
            return new PluginDeveloperInfo[size];
        }
    };
}
