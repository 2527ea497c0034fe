/*
 * Support action bar drawn by a Toolbar: title, background and navigation icon go straight to it.
 * Running it rebuilds the toolbar's menu from the hosting activity's onCreateOptionsMenu.
 */
package appcompat;

import android.graphics.drawable.Drawable;
import android.view.Menu;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import core.SupportActionBar;

/** Action bar drawn by a Toolbar; running it (menuCallback) rebuilds the toolbar's menu. */
public final class ToolbarActionBar extends SupportActionBar implements Runnable {
    public final Toolbar toolbar;
    public final WindowCallback windowCallback;
    public final Runnable menuCallback = this;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, WindowCallback windowCallback) {
        this.toolbar = toolbar;
        this.windowCallback = windowCallback;
        toolbar.setTitle(title);
    }

    @Override
    public void run() {
        Menu menu = toolbar.getMenu();
        // Cleared first, or each rebuild would add the items again.
        menu.clear();
        windowCallback.activity.onCreateOptionsMenu(menu);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        DrawerArrowDrawable arrow = null;
        if (enabled) {
            arrow = new DrawerArrowDrawable(toolbar.getContext());
            // Progress 1 draws the drawer arrow fully turned into a back arrow.
            arrow.setProgress(1f);
        }
        // A null icon removes the navigation button, so disabling hides it.
        toolbar.setNavigationIcon(arrow);
    }

    @Override
    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        toolbar.setBackground(drawable);
    }
}
