/*
 * The volatile static instance lets other threads see the holder as soon as it is set.
 */
package rate;

import android.content.Context;

/** Process-wide holder for the rate counters' preferences. */
public final class AppRate {
    public static volatile AppRate instance;
    public final Context context;

    public AppRate(Context context) {
        this.context = context;
    }
}
