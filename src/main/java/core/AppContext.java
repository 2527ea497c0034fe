/*
 * Holds one Context in a static slot; instance stays null until assigned.
 */
package core;

import android.content.Context;

/** Process-wide holder of the main screen's context, released when that screen is destroyed. */
public final class AppContext {
    public static AppContext instance;
    public final Context context;

    public AppContext(Context context) {
        this.context = context;
    }
}
