/*
 * Drives the app's launch under Robolectric and prints what each screen shows instead of asserting
 * on it. It builds the splash activity and waits until that activity starts another. It then
 * builds the main activity from that same intent and reads its toolbar, drawer menu, first
 * fragment-manager listener, toolbar menu, ad view and any dialog.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ant.twmrt.MainActivity;
import com.ant.twmrt.R;
import com.ant.twmrt.SplashActivity;
import com.ant.twmrt.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import navigation.NavigationController;

/** The app's start under Robolectric: the launcher activity, then what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * A field rather than a local, because the await lambda in start assigns it and a lambda
     * cannot assign a local variable.
     */
    Intent next;

    @Test
    public void start() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("Splash, version", ((TextView) splash.findViewById(R.id.lbl_version)).getText());
        print("Splash, status", ((TextView) splash.findViewById(R.id.check_update_text)).getText());
        // The splash's posted and delayed work runs only while await steps the looper; without it
        // no next activity would ever be recorded.
        TestApp.await(() -> (next = shadowOf(splash).getNextStartedActivity()) != null);
        print("Toast", ShadowToast.getTextOfLatestToast());
        // Building from next passes the splash's intent and extras to the main screen, unlike
        // TestApp.main, which builds it without an intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        print("Main screen, toolbar", toolbar.getTitle());
        Menu drawer = NavigationController.instance.navigationView.getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            // Checked items get a suffix so the output shows which drawer page is selected.
            print("Drawer item", drawer.getItem(i).getTitle() + (drawer.getItem(i).isChecked() ? " (shown)" : ""));
        }
        print("Page", main.getSupportFragmentManager().permissionListeners.get(0).getClass().getSimpleName());
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            print("Toolbar item", toolbar.getMenu().getItem(i).getTitle());
        }
        print("Ad", NavigationController.instance.adLoader.adView.getClass().getName());
        // A dialog is printed only when one was shown, since getLatestAlertDialog gives null
        // otherwise.
        if (ShadowAlertDialog.getLatestAlertDialog() != null) {
            print("Dialog", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
    }

    /**
     * Prints one "what: value" line to standard out; a null value prints as null.
     */
    static void print(String what, Object value) {
        System.out.println(what + ": " + value);
    }
}
