/*
 * Fills the clock screen's text views with the current time, the stored data version and date, the
 * last update time and the installed app's version name.
 */
package app.back;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.TextView;

import app.transit.ClockFragment;

import compat.AppContext;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ActivityTask implements Runnable {
    public final AppContext activity;
    public final int kind;

    public ActivityTask(AppContext activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SharedPreferences prefs = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        // 0 means never updated, which shows as an empty string.
        long last = prefs.getLong("last_update", 0L);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String appVersion = "";
        try {
            appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Entry i goes to ClockFragment.textViews[i], so that array needs at least five slots;
        // null slots are skipped.
        String[] values = {format.format(new Date()), prefs.getString("version", "1.00.00"), prefs.getString("date", ""), last == 0 ? "" : format.format(new Date(last)), appVersion};
        for (int i = 0; i < values.length; i++) {
            TextView view = ClockFragment.textViews[i];
            if (view != null) {
                view.setText(values[i]);
            }
        }
    }
}
