package com.mi.liveassistant.utils;

import android.support.annotation.Keep;

import com.base.utils.Constants;

@Keep
public class MiLiveWatchSdkUtils {

    public final static int SIZE_TYPE_AVATAR_SOURCE = 0;
    public final static int SIZE_TYPE_AVATAR_SMALL = 1;
    public final static int SIZE_TYPE_AVATAR_MIDDLE = 2;
    public final static int SIZE_TYPE_AVATAR_LARGE = 3;
    public final static int SIZE_TYPE_AVATAR_XLARGE = 4;

    public static String getAvatarUrl(long uid, long timestamp, int size_type) {
        if (timestamp == 0) {
            return String.format(com.base.utils.Constants.g, uid, getJpgAvatarSizeAppend(size_type));
        }
        return String.format(com.base.utils.Constants.f, uid, getJpgAvatarSizeAppend(size_type), timestamp);
    }

    private static String getJpgAvatarSizeAppend(int typeSize) {
        String mPrestring = "";
        switch (typeSize) {
            case SIZE_TYPE_AVATAR_SOURCE:
                mPrestring = getJpgSimplePart(0);
                break;
            case SIZE_TYPE_AVATAR_SMALL:
                mPrestring = getJpgSimplePart(160);
                break;
            case SIZE_TYPE_AVATAR_MIDDLE:
                mPrestring = getJpgSimplePart(320);
                break;
            case SIZE_TYPE_AVATAR_LARGE:
                mPrestring = getJpgSimplePart(480);
                break;
        }
        return mPrestring;
    }

    private static String getJpgSimplePart(int typeSizeNumber) {
        StringBuilder sb = new StringBuilder();
        if (typeSizeNumber == 0) {
            return "";
        }
        return sb.append("@style@").append(String.valueOf(typeSizeNumber)).append("jpg").toString();
    }
}
