package startup;

import android.content.Context;

import app.data.Database;
import app.prefs.AppPreferences;

public final class AppInitializer {
    public static AppInitializer instance;

    public static void init(Context c) {
        c = c.getApplicationContext();
        AppPreferences.instance = new AppPreferences(c);
        Database.instance = new Database(c);
    }
}
