/*
 * Robolectric tests of the splash screen's update check and the setting page's forced download,
 * run against a local HTTP server. A Resources shadow returns the server's URL for update_url.
 * serve restarts the server with a version, a fixed date and the bundled SQL plus extra text,
 * while down leaves a URL with nothing behind it. The config preferences hold the version, date
 * and last update time that each test checks.
 */
package app.update;

import static android.os.Looper.getMainLooper;
import static android.os.SystemClock.uptimeMillis;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.*;
import app.data.Database;
import app.transit.ClockFragment;
import com.ant.twmrt.*;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.time.Duration;
import navigation.NavigationController;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpdateTest.Url.class)
public class UpdateTest {
    /**
     * Static so that the shadow can read it; serve sets it before any activity starts.
     */
    static String url;
    HttpServer server;
    SharedPreferences config;

    @Implements(Resources.class)
    public static class Url extends ShadowResources {
        @RealObject Resources real;

        /**
         * Only update_url is redirected; every other string comes from the real resources.
         */
        @Implementation
        protected String getString(int id) { return id == R.string.update_url ? url : real.getText(id).toString(); }
    }

    /**
     * Each test starts from reset app state and reopens the config preferences.
     */
    @Before public void reset() { TestApp.reset(); config = getApplication().getSharedPreferences("config", 0); }
    /**
     * Stops any running server with zero delay, both after each test and before serve starts
     * another.
     */
    @After public void stop() { if (server != null) server.stop(0); }

    void serve(String version, String extra) throws Exception {
        stop();
        // Passes port 0 and then reads the bound port from the server's address. The data file is
        // a temp copy of the bundled mrt.sql with the extra text appended.
        server = (HttpServer) Class.forName("UpdateServer").getMethod("start", int.class, String.class, String.class, Path.class)
                .invoke(null, 0, version, "2024/05/01", Files.writeString(Files.createTempFile("", ""), Files.readString(Path.of("src/main/assets/mrt.sql")) + extra));
        url = "http://localhost:" + server.getAddress().getPort() + "/version";
    }

    /**
     * Starts and then stops a server, so url points at a port where nothing is listening.
     */
    void down() throws Exception { serve("", ""); stop(); }
    String text(SplashActivity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    SplashActivity splash() { return Robolectric.buildActivity(SplashActivity.class).setup().get(); }

    void toMain(SplashActivity s) throws Exception {
        // Waits until the splash starts another activity, then checks that it is the main
        // activity.
        TestApp.await(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashChecksUnlessRecentlyUpdated() throws Exception {
        down();
        // Each case gives days since the last update, the stored version, and whether the check is
        // skipped: 13 days with 1.00.01 skips, while 13 days with 1.00.00 or 15 days with 1.00.01
        // runs the check.
        for (Object[] c : new Object[][] {{13, "1.00.01", true}, {13, "1.00.00", false}, {15, "1.00.01", false}}) {
            // 86,400,000 ms is one day, so the last update is set c[0] days before now.
            config.edit().putLong("last_update", System.currentTimeMillis() - (int) c[0] * 86_400_000L).putString("version", (String) c[1]).commit();
            long t = uptimeMillis();
            SplashActivity s = splash();
            assertEquals("1.0.0", text(s, R.id.lbl_version));
            assertNotNull(((ProgressBar) s.findViewById(R.id.progressBar)).getIndeterminateDrawable().getCurrent().getColorFilter());
            // A skipped check leaves the status text empty; a running check shows the
            // getting-servers text.
            assertEquals((boolean) c[2] ? "" : s.getString(R.string.getting_servers), text(s, R.id.check_update_text));
            // Runs the main looper to 199 ms after creation; no activity has started by then, so
            // the splash stays at least that long.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(t + 199 - uptimeMillis()));
            assertNull(shadowOf(s).getNextStartedActivity());
            toMain(s);
        }
    }

    @Test
    public void newerDataIsDownloadedAndSaved() throws Exception {
        // The extra INSERT adds station Z9, which shows that the downloaded data was loaded.
        serve("1.00.02", "INSERT INTO station(ids) VALUES('Z9');");
        SplashActivity s = splash();
        View layout = s.findViewById(R.id.check_update_layout);
        toMain(s);
        // After the download the check layout is hidden but still holds the downloading text.
        TestApp.await(() -> layout.getVisibility() == View.GONE);
        assertEquals(View.GONE, layout.getVisibility());
        assertEquals(s.getString(R.string.update_check_downloading), text(s, R.id.check_update_text));
        assertEquals(1, Database.instance.query("SELECT * FROM station WHERE ids='Z9'").length());
        // The server's version and date are saved along with a nonzero last-update time.
        assertEquals("1.00.02 2024/05/01", config.getString("version", "") + " " + config.getString("date", ""));
        assertTrue(config.getLong("last_update", 0) > 0);
        assertEquals(s.getString(R.string.update_check_updated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadStillLeavesSplash() throws Exception {
        // The appended text is not valid SQL, so loading fails, the error toast appears and no
        // version is stored.
        serve("1.00.02", "NOT SQL;");
        SplashActivity s = splash();
        toMain(s);
        assertEquals(s.getString(R.string.update_check_error), ShadowToast.getTextOfLatestToast());
        assertFalse(config.contains("version"));
    }

    @Test
    public void sameVersionOrNoServerSkipsDownload() throws Exception {
        // Runs once with a server reporting the stored version and once with no server; only the
        // reachable case records last_update.
        for (boolean up : new boolean[] {true, false}) {
            config.edit().clear().putString("version", "1.00.02").commit();
            if (up) serve("1.00.02", ""); else down();
            SplashActivity s = splash();
            toMain(s);
            assertEquals(s.getString(up ? R.string.update_no_update : R.string.update_check_error), ShadowToast.getTextOfLatestToast());
            assertEquals(up, config.contains("last_update"));
        }
    }

    @Test
    public void settingPageShowsDataAndForcesDownload() throws Exception {
        serve("1.00.03", "");
        // 1L << 40 ms gives a fixed last-update time whose display can be predicted with the same
        // format.
        config.edit().putString("date", "2024/01/01").putLong("last_update", 1L << 40).commit();
        MainActivity a = TestApp.main();
        NavigationController.instance.selectPage(2);
        // The page's text views are reached statically: index 0 is the current time, and 1 to 4
        // are data version, data date, last update time and app version.
        TextView[] tv = ClockFragment.textViews;
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // The displayed clock must be within three seconds of now.
        assertEquals(new java.util.Date().getTime(), f.parse(tv[0].getText().toString()).getTime(), 3000);
        String[] shown = {"1.00.00", "2024/01/01", f.format(1L << 40), "1.0.0"};
        for (int i = 0; i < 4; i++) assertEquals(shown[i], tv[i + 1].getText().toString());
        // Even though the stored version now matches the server's, the button still downloads,
        // because the date shown afterwards is the server's.
        config.edit().putString("version", "1.00.03").commit();
        a.findViewById(R.id.button).performClick();
        TestApp.await(() -> tv[1].getText().toString().equals("1.00.03"));
        assertEquals("1.00.03 2024/05/01", tv[1].getText() + " " + tv[2].getText());
    }
}
