/*
 * Runs a task on the activity's UI thread, directly if already there.
 */
package app.ui;

import android.app.Activity;

public final class UiTasks {
    public static void runOnUi(Activity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }
}
