/*
 * Handles the outcome of an update check. On success it compares the server version with the one
 * cached under "version" in the "config" preferences, or with the literal "force update" when
 * forced. A mismatch shows the downloading banner and starts a background NetworkTask whose result
 * goes to a VersionSaver. A match or a failed check schedules DelayedAction 12 and shows a toast.
 * When launched from the splash screen, it also posts DelayedAction 11 after 200 ms.
 */
package app.update;

import loader.AdLoaderDelegate;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.ant.twmrt.R;
import com.ant.twmrt.SplashActivity;

import compat.AppContext;

import store.UpdateStore;

import listener.UpdateListener;

import request.UpdateRequest;

import options.RequestOptions;

import tasks.NetworkTask;

import actions.DelayedAction;

import app.ui.UiTasks;

public final class UpdateChecker {
    public final AppContext activity;
    public final boolean forceUpdate;
    public final boolean isSplash;
    public final UpdateListener updateCallback;

    public UpdateChecker(AppContext activity, boolean forceUpdate, boolean isSplash, UpdateListener updateCallback) {
        this.activity = activity;
        this.forceUpdate = forceUpdate;
        this.isSplash = isSplash;
        this.updateCallback = updateCallback;
    }

    /**
     * success false means the check itself failed; versionName is the server's version, and date
     * and downloadUrl are used only when a download starts.
     */
    public final void onCheckResult(boolean success, String versionName, String date, String downloadUrl) {
        AppContext context = activity;
        String cachedVersion = "";
        if (success) {
            if (context == null) {
                cachedVersion = "";
            } else {
                cachedVersion = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("version", "");
            }
            // Example: cached "1.2" against server "1.2" without force is equal, so nothing is
            // downloaded; with force, "force update" against "1.2" differs and a download starts.
            String comparison = forceUpdate ? "force update" : cachedVersion;
            if (!comparison.equals(versionName)) {
                String message = context.getResources().getString(R.string.update_check_downloading);
                // The banner is posted with no delay, before the download thread starts.
                SplashActivity.postToMainThread(context, 0L, new UiMessageTask(context, message, 0));
                String channel = UpdateStore.channel;
                UpdateListener listener = updateCallback;
                VersionSaver saver = new VersionSaver(context, versionName, date, listener, isSplash);
                // The request carries the context, the channel key, the app name and the
                // VersionSaver that will receive the save result.
                UpdateRequest request = new UpdateRequest(14, false);
                AdLoaderDelegate delegate = new AdLoaderDelegate(14, request);
                request.activity = context;
                request.key = channel;
                request.appName = "antmrt";
                request.callback = saver;
                // A null channel is sent as an empty key.
                if (channel == null) {
                    request.key = "";
                }
                RequestOptions options = new RequestOptions();
                // Retries and timeout are both set to 0 on the options that carry the delegate.
                options.retries = 0;
                options.timeout = 0;
                options.delegate = delegate;
                // Fetch the new version in the background; the saver stores it when done.
                NetworkTask task = new NetworkTask(options, 18, downloadUrl);
                // The download runs on its own thread; returning here keeps the no-update steps
                // below from running.
                new Thread(task).start();
                return;
            }
            SplashActivity.postToMainThread(context, 500L, new DelayedAction(12, context));
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    String message = resources.getString(R.string.update_no_update);
                    if (message != null) {
                        UiTasks.runOnUi(context, new UiMessageTask(context, message, 1));
                    }
                }
            }
            // Even with no new version, the check time is written to "last_update"; commit writes
            // synchronously.
            long currentTime = System.currentTimeMillis();
            SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
            editor.putLong("last_update", currentTime);
            editor.commit();
            // isSplash requires the context to be a SplashActivity, or the cast throws
            // ClassCastException.
            if (isSplash) {
                SplashActivity activity = (SplashActivity) context;
                SplashActivity.postToMainThread(activity, 200L, new DelayedAction(11, activity));
            }
        } else {
            // The failure path leaves "last_update" unchanged, so it keeps the time of the last
            // successful check.
            SplashActivity.postToMainThread(context, 500L, new DelayedAction(12, context));
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    String message = resources.getString(R.string.update_check_error);
                    if (message != null) {
                        UiTasks.runOnUi(context, new UiMessageTask(context, message, 1));
                    }
                }
            }
            if (isSplash) {
                SplashActivity activity = (SplashActivity) context;
                SplashActivity.postToMainThread(activity, 200L, new DelayedAction(11, activity));
            }
        }
    }
}
