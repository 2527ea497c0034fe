/*
 * Deletes each file directly inside the app cache directory. It also holds a mutable static
 * channel name.
 */
package store;

import android.content.Context;

import java.io.File;

public final class UpdateStore {
    public static String channel = "mrt";

    public static void clearCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        // listFiles returns null when the directory cannot be listed, and that case is skipped.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
