/*
 * Holds the activity's support action bar and menu state. The bar is found lazily on first need,
 * and menu refreshes go to a registered callback when one exists, else to the window's options
 * panel.
 */
package appcompat;

import android.app.ActionBar;
import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

import core.SupportActionBar;

/** Keeps the activity's support action bar and routes menu invalidation to it. */
public final class ActionBarDelegate {
    public final Object host;
    public final WindowCallback windowCallback;
    public SupportActionBar actionBar;
    public MenuInflater menuInflater;
    public CharSequence title;
    public boolean subDecorInstalled;

    public ActionBarDelegate(Activity host) {
        this.host = host;
        windowCallback = new WindowCallback(host);
    }

    public void ensureSubDecor() {
        if (!subDecorInstalled) {
            // Set before the lookup, so the platform bar is checked only once and actionBar stays
            // null when there is none.
            subDecorInstalled = true;
            // A theme that asks for the platform action bar gets it wrapped.
            ActionBar bar = ((Activity) host).getActionBar();
            if (bar != null) {
                actionBar = new WindowDecorActionBar(bar);
            }
        }
    }

    public void invalidateOptionsMenu() {
        // When a callback is set, it rebuilds the menu instead of the platform panel.
        if (windowCallback.actionBarCallback != null) {
            windowCallback.actionBarCallback.run();
        } else {
            ((Activity) host).getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
        }
    }
}
