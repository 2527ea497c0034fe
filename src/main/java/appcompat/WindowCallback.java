/*
 * Pairs an activity with the optional runnable that rebuilds its menu.
 */
package appcompat;

import android.app.Activity;

public final class WindowCallback {
    public final Activity activity;
    public Runnable actionBarCallback;

    public WindowCallback(Activity activity) {
        this.activity = activity;
    }
}
