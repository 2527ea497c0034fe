/*
 * Static constants for the update screens: an accent colour built once as ARGB (178, 37, 196,
 * 129), which is about 70% opaque since 178/255 ≈ 0.70, and three sort-key lists.
 */
package app.update;

import android.graphics.Color;

public abstract class UpdateConfig {

    public static final int accentColor;
    public static final String[] sortKeys;
    public static final String[] basicSortKeys;
    public static final String[] defaultSortKeys;

    static {
        int alpha = 178;
        int red = 37;
        int green = 196;
        int blue = 129;
        sortKeys = new String[]{"time", "normal", "priority"};
        basicSortKeys = new String[]{"time", "normal"};
        defaultSortKeys = new String[]{"time", "normal"};

        accentColor = Color.argb(alpha, red, green, blue);
    }
}
