/*
 * Contract for a tracker that is started and stopped and reports visible positions to listeners
 * registered per view.
 */
package com.xiaomi.youpin.tuishou.home.util;

import android.view.View;

public interface RealVisibleInterface {

    public interface OnRealVisibleListener {

        void onPositionVisible(int position);
    }


    void start();

    void addListener(View view, OnRealVisibleListener realVisibleListener);

    void removeListener(View view, OnRealVisibleListener realVisibleListener);

    void stop();
}
