/*
 * Replacement for the helper library top.srsea.lever (not served by any registry): holds the
 * application context its other parts use.
 */
package top.srsea.lever;

import android.app.Application;
import android.content.Context;

public final class Lever {
    private static Application application;

    private Lever() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
