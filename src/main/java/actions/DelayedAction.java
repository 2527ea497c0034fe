/*
 * Runnable that ends or adjusts an AppContext activity according to kind. Kind 11 swaps to
 * MainActivity, kind 12 hides the update-check row, and every other kind just finishes the
 * activity.
 */
package actions;

import android.content.Intent;
import android.view.View;

import com.ant.twmrt.MainActivity;
import com.ant.twmrt.R;

import compat.AppContext;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final AppContext activity;

    public DelayedAction(int kind, AppContext activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Finished after startActivity so the new screen replaces this one.
                activity.finish();
                break;
            case 12:
                View layout = activity.findViewById(R.id.check_update_layout);
                // Does nothing when the current layout has no such view.
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
                break;
            default:
                activity.finish();
        }
    }
}
