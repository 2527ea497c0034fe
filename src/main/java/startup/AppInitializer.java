/*
 * Creates the preferences and database singletons from the application context rather than the
 * caller's context, so neither keeps a reference to an activity.
 */
package startup;

import android.content.Context;

import app.data.Database;
import app.prefs.AppPreferences;

public final class AppInitializer {
    public static AppInitializer instance;

    public static void init(Context context) {
        context = context.getApplicationContext();
        AppPreferences.instance = new AppPreferences(context);
        Database.instance = new Database(context);
    }
}
