/*
 * Runnable that shows a message in one of two ways chosen by kind. Kind 0 fills the update-check
 * banner: it sets the text, tints the progress spinner and makes the banner visible. Any other
 * kind shows a short toast. Callers post it to the main thread because it touches views.
 */
package app.update;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.twmrt.R;

import compat.AppContext;

public final class UiMessageTask implements Runnable {
    public final int kind;
    public final AppContext activity;
    public final String message;

    public UiMessageTask(AppContext activity, String message, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // Kind 0 needs the three banner views to exist in the activity's current layout.
        switch (kind) {
            case 0:
                AppContext activity = this.activity;
                RelativeLayout layout = activity.findViewById(R.id.check_update_layout);
                TextView textView = activity.findViewById(R.id.check_update_text);
                ProgressBar progress = activity.findViewById(R.id.check_update_progress);
                Drawable drawable = progress.getIndeterminateDrawable();
                int color = UpdateConfig.accentColor;
                // SRC_IN keeps the spinner's shape but replaces its colour with
                // UpdateConfig.accentColor.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                textView.setText(message);
                layout.setVisibility(View.VISIBLE);
                break;
            default:
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
