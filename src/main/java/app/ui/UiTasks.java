package app.ui;

import android.app.Activity;

public final class UiTasks {
    public static void runOnUi(Activity a, Runnable r) {
        a.runOnUiThread(r);
    }
}
