/*
 * Minimal action bar contract shared by toolbar and platform bars; onDestroy does nothing unless
 * overridden.
 */
package core;

import android.graphics.drawable.Drawable;

public abstract class SupportActionBar {
    public abstract void setDisplayHomeAsUpEnabled(boolean enabled);

    public abstract void setTitle(CharSequence title);

    public abstract void setBackgroundDrawable(Drawable drawable);

    public void onDestroy() {
    }
}
