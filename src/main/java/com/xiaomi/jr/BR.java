/*
 * Gives each data-binding variable and property name a fixed int id, passed to
 * ViewDataBinding.setVariable to pick which variable to set, or used in change notices to name the
 * property that changed.
 */
package com.xiaomi.jr;

/** The binding variable and property ids the bindings were generated with (DataBinderMapperImpl's BR table). */
public final class BR {
    /**
     * _all (0) is the id that means every property changed, which is what
     * BaseObservable.notifyChange() reports.
     */
    public static final int _all = 0;
    /**
     * The values run from 0 to 43 in the alphabetical order of the names, one id per name with no
     * gaps.
     */
    public static final int action = 1;
    public static final int adInfo = 2;
    public static final int avatar = 3;
    public static final int banners = 4;
    public static final int bg = 5;
    public static final int blSubtitle = 6;
    public static final int blTitle = 7;
    public static final int brSubtitle = 8;
    public static final int brTitle = 9;
    public static final int data = 10;
    public static final int dataAvailableStatus = 11;
    public static final int dataEmpty = 12;
    public static final int dataLoading = 13;
    public static final int detail = 14;
    public static final int icon = 15;
    public static final int iconTarget = 16;
    public static final int icons = 17;
    public static final int id = 18;
    public static final int image = 19;
    public static final int item = 20;
    public static final int items = 21;
    public static final int left = 22;
    public static final int login = 23;
    public static final int maskSubtitle = 24;
    public static final int maskSubtitleTag = 25;
    public static final int noArrow = 26;
    public static final int notice = 27;
    /**
     * presenter (28) and data (10) are the variables that MiFiSettingsActivityImpl sets on its
     * binding.
     */
    public static final int presenter = 28;
    public static final int privaryData = 29;
    public static final int proChecked = 30;
    public static final int protocol = 31;
    public static final int status = 32;
    public static final int subtitle = 33;
    public static final int target = 34;
    public static final int text = 35;
    public static final int title = 36;
    public static final int tlSubtitle = 37;
    public static final int tlTitle = 38;
    public static final int trSubtitle = 39;
    public static final int url = 40;
    public static final int userId = 41;
    public static final int userName = 42;
    public static final int userNotice = 43;
}
