/*
 * Backs the timetable page: it stores the selected index of a select control under the key the
 * page gives, and runs database queries for the page.
 */
package app.transit;

import android.webkit.JavascriptInterface;

import app.data.Database;
import app.prefs.AppPreferences;

public final class TimeBridge
{
    @JavascriptInterface
    public void onSelectChange(String key, int index)
    {
        AppPreferences prefs = AppPreferences.instance;
        try
        {
            // Stored as text; TimetableFragment reads such a value back with Integer.parseInt.
            prefs.putString(key, String.valueOf(index));
        }
        catch (Exception e)
        {
            // a failed save is ignored
        }
    }

    @JavascriptInterface
    public String executeSQL(String sql)
    {
        return Database.instance.query(sql).toString();
    }
}
