package D;

import android.app.Activity;
import android.content.Context;

/** Runtime permission calls. */
public final class f_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void h(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
