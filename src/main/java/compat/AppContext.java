/*
 * Base activity that sends every back press to its own BackPressDispatcher, and on API 33 and
 * above also gives it the platform's back dispatcher.
 */
package compat;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import actions.DelayedAction;
import app.back.BackPressDispatcher;

/** Base activity: owns the back dispatcher, whose fallback (kind 13) finishes the activity. */
public class AppContext extends Activity {
    /**
     * Superclass fields are initialized first, so FragmentHost can read this during construction.
     */
    public final BackPressDispatcher backDispatcher = new BackPressDispatcher(new DelayedAction(13, this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backDispatcher.dispatcher = getOnBackInvokedDispatcher();
        }
    }

    @Override
    public void onBackPressed() {
        backDispatcher.dispatchBack();
    }
}
