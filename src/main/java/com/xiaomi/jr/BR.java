package com.xiaomi.jr;

/** The binding variable and property ids the bindings were generated with (DataBinderMapperImpl's BR table). */
public final class BR {
    public static final int _all = 0;
    public static final int adInfo = 2;
    public static final int data = 10;
    public static final int dataAvailableStatus = 11;
    public static final int dataEmpty = 12;
    public static final int dataLoading = 13;
    public static final int item = 20;
    public static final int maskSubtitle = 24;
    public static final int presenter = 28;
    public static final int privaryData = 29;
    public static final int proChecked = 30;
}
