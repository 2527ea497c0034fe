/*
 * Thin wrapper over the "app" SharedPreferences file, reached through the static instance once
 * that is assigned.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {
    public static AppPreferences instance;
    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        // commit writes synchronously on the calling thread, and its result is ignored.
        prefs.edit().putString(key, value).commit();
    }
}
