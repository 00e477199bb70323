/*
 * Builds a user's avatar URL by filling a format template from Constants with the uid, a size
 * suffix and, when known, the timestamp. The size type picks a pixel width, which becomes a style
 * suffix, or an empty suffix for the source image.
 */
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

    public static String getAvatarUrl(long uid, long timestamp, int sizeType) {
        // A timestamp of 0 selects the template without a timestamp; any other value selects the
        // template that also takes it.
        if (timestamp == 0) {
            return String.format(Constants.g, uid, getJpgAvatarSizeAppend(sizeType));
        }
        return String.format(Constants.f, uid, getJpgAvatarSizeAppend(sizeType), timestamp);
    }

    private static String getJpgAvatarSizeAppend(int typeSize) {
        String suffix = "";
        // Only types 1 to 3 produce a suffix. SIZE_TYPE_AVATAR_XLARGE (4) and any unknown value
        // fall through with the empty default, the same as SIZE_TYPE_AVATAR_SOURCE.
        switch (typeSize) {
            case SIZE_TYPE_AVATAR_SOURCE:
                suffix = getJpgSimplePart(0);
                break;
            case SIZE_TYPE_AVATAR_SMALL:
                suffix = getJpgSimplePart(160);
                break;
            case SIZE_TYPE_AVATAR_MIDDLE:
                suffix = getJpgSimplePart(320);
                break;
            case SIZE_TYPE_AVATAR_LARGE:
                suffix = getJpgSimplePart(480);
                break;
        }
        return suffix;
    }

    private static String getJpgSimplePart(int typeSizeNumber) {
        StringBuilder sb = new StringBuilder();
        // A width of 0 means the source image and gives an empty suffix. Otherwise, 160 gives
        // "@style@160jpg".
        if (typeSizeNumber == 0) {
            return "";
        }
        return sb.append("@style@").append(typeSizeNumber).append("jpg").toString();
    }
}
