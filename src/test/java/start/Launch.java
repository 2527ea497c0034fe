package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ant.twmrt.MainActivity;
import com.ant.twmrt.R;
import com.ant.twmrt.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import navigation.NavigationController;

/** The app's start under Robolectric: the launcher activity, then what each screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("== " + splash.getLocalClassName() + ": version "
                + ((TextView) splash.findViewById(R.id.lbl_version)).getText());
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
            print("update text", ((TextView) splash.findViewById(R.id.check_update_text)).getText());
        }
        print("toast", ShadowToast.getTextOfLatestToast());
        if (next == null) {
            throw new AssertionError("the splash screen did not hand over");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        NavigationController nc = NavigationController.instance;
        System.out.println("== " + main.getLocalClassName() + ": "
                + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        Menu drawer = nc.navigationView.getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            System.out.println("drawer item: " + drawer.getItem(i).getTitle() + (drawer.getItem(i).isChecked() ? " (shown)" : ""));
        }
        print("page", main.getSupportFragmentManager().permissionListeners.get(0).getClass().getSimpleName());
        Menu toolbar = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < toolbar.size(); i++) {
            print("toolbar item", toolbar.getItem(i).getTitle());
        }
        print("ads shown", ((FrameLayout) main.findViewById(R.id.container)).getChildCount() + "/"
                + ((android.view.ViewGroup) main.findViewById(R.id.ad_tview)).getChildCount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            print("dialog", shadowOf(dialog).getMessage());
        }
    }

    private static String last = "";

    private static void print(String what, Object value) {
        String line = what + ": " + value;
        if (!line.equals(last)) {
            System.out.println(line);
        }
        last = line;
    }
}
