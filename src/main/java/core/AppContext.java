package core;

import android.content.Context;

/** Process-wide holder of the context the main screen was first created with. */
public final class AppContext {
    public static AppContext instance;
    public final Context context;

    public AppContext(Context context) {
        this.context = context;
    }
}
