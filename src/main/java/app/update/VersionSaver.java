/*
 * Receives the result of saving a downloaded version, as the callback created by UpdateChecker. On
 * success it clears the update cache, records the version, date and current time in the "config"
 * preferences and shows a toast. It then asks the listener's host to run ActivityTask 1 on the UI
 * thread. On failure it only shows an error toast. Both paths schedule DelayedAction 12.
 */
package app.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.ant.twmrt.R;
import com.ant.twmrt.SplashActivity;

import compat.AppContext;

import store.UpdateStore;

import listener.UpdateListener;

import app.back.ActivityTask;
import app.transit.ClockFragment;

import app.ui.UiTasks;

import actions.DelayedAction;

public final class VersionSaver {
    public final AppContext activity;
    public final String version;
    public final String date;
    public final UpdateListener listener;
    public final boolean showSplash;

    public VersionSaver(AppContext activity, String version, String date, UpdateListener callback, boolean showSplash) {
        this.activity = activity;
        this.version = version;
        this.date = date;
        this.listener = callback;
        this.showSplash = showSplash;
    }

    public final void onSaveResult(boolean success) {
        AppContext context = activity;
        if (success) {
            // The cache is cleared before the new version is recorded.
            UpdateStore.clearCache(context);
            long now = System.currentTimeMillis();
            // Each value gets its own synchronous commit, in the order version, date, last_update,
            // to the same "config" file that UpdateChecker reads.
            SharedPreferences.Editor editor1 = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
            editor1.putString("version", version);
            editor1.commit();
            SharedPreferences.Editor editor2 = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
            editor2.putString("date", date);
            editor2.commit();
            SharedPreferences.Editor editor3 = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
            editor3.putLong("last_update", now);
            editor3.commit();
            SplashActivity.postToMainThread(context, 500L, new DelayedAction(12, context));
            Toast.makeText(context, R.string.update_check_updated, Toast.LENGTH_SHORT).show();
            UpdateListener listener = this.listener;
            // The refresh is requested only when a listener exists and the first entry of
            // ClockFragment.textViews has been set; the listener's host must be an AppContext.
            if (listener != null && ClockFragment.textViews[0] != null) {
                AppContext activity = (AppContext) listener.host;
                UiTasks.runOnUi(activity, new ActivityTask(activity, 1));
            }
        } else {
            SplashActivity.postToMainThread(context, 500L, new DelayedAction(12, context));
            Toast.makeText(context, R.string.update_check_error, Toast.LENGTH_SHORT).show();
        }
        // Saved or not, the splash screen continues to the main screen.
        if (showSplash) {
            // showSplash requires the context to be a SplashActivity, or the cast throws
            // ClassCastException.
            SplashActivity activity = (SplashActivity) context;
            SplashActivity.postToMainThread(activity, 200L, new DelayedAction(11, activity));
        }
    }
}
