/*
 * Support action bar that forwards title, up button and background straight to the window's
 * platform ActionBar, which must be non-null.
 */
package appcompat;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

import core.SupportActionBar;

/** The platform action bar of the window decor. */
public final class WindowDecorActionBar extends SupportActionBar {
    public final ActionBar bar;

    public WindowDecorActionBar(ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    @Override
    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        bar.setBackgroundDrawable(drawable);
    }
}
