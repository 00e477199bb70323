/*
 * Int codes for the rain manager's four states; IntDef limits annotated fields to these values.
 */
package com.xiaomi.youpin.tuishou.rer;

import android.support.annotation.IntDef;

@IntDef({RerState.STATE_REQUESTING, RerState.STATE_SCHEDULED, RerState.STATE_IDLE, RerState.STATE_RUNNING})
public @interface RerState {
    int STATE_REQUESTING = 0;
    int STATE_SCHEDULED = 1;
    int STATE_IDLE = 2;
    int STATE_RUNNING = 3;
}
