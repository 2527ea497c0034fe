/*
 * Robolectric tests for the transit pages: the map page's JavaScript bridge, the toolbar tag
 * cycle, timetable index persistence, the entrance query, and station choice from location.
 * Helpers take the current page from the fragment manager's first permission listener, read a
 * WebView's registered JavaScript interface and last loaded URL, and read or write app
 * preferences.
 */
package app.transit;

import static android.Manifest.permission.*;
import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.*;
import android.view.Menu;
import android.webkit.WebView;
import androidx.appcompat.widget.Toolbar;
import app.prefs.AppPreferences;
import com.ant.twmrt.*;
import navigation.NavigationController;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransitTest {
    /**
     * JUnit creates a new instance for each test, so every test gets the activity from
     * TestApp.main().
     */
    MainActivity a = TestApp.main();
    <T> T pg() { return (T) a.getSupportFragmentManager().permissionListeners.get(0); }
    /**
     * The cast is unchecked, so the caller picks the bridge type through the variable it assigns
     * to.
     */
    static <T> T br(WebView w) { return (T) shadowOf(w).getJavascriptInterface("Android_JSInterface"); }
    static String url(WebView w) { return shadowOf(w).getLastLoadedUrl(); }
    static String p(String k) { return AppPreferences.instance.getString(k, null); }
    static void put(String k, String v) { AppPreferences.instance.putString(k, v); }
    MainBridge mb() { return br(((MrtFragment) pg()).webView); }

    @Test public void mapPage() throws Exception {
        MrtFragment f = pg();
        MainBridge b = mb();
        // The map page's initial data is its type, station ids and tag, checked together as one
        // space-separated string.
        JSONObject d = new JSONObject(b.initData());
        assertEquals("TRTC R10,BL12 time", d.get("type") + " " + d.get("ids") + " " + d.get("tag"));
        b.clickStation("BL13");
        assertEquals("BL13", new JSONObject(b.initData()).get("ids"));
        // executeSQL returns rows as a JSON array of objects keyed by column name.
        assertEquals("[{\"x\":60}]", b.executeSQL("SELECT x FROM station WHERE name='Ximen'"));
        // Opening a timetable from the map replaces the page, and back returns to the map
        // fragment.
        b.gotoTimetale("TRTC", "BL13");
        TimetableFragment t = pg();
        assertEquals("TRTC BL13", t.type + " " + t.ids);
        a.onBackPressed();
        assertTrue(pg() instanceof MrtFragment);
        // Only the second scroll's result is checked: 80 by 40, multiplied by the display density
        // and truncated to whole pixels.
        float s = a.getResources().getDisplayMetrics().density;
        b.scrollTo(100, 50, 40, 20, 1);
        b.scrollTo(300, 300, 40, 20, 2);
        assertEquals((int) (80 * s) + "," + (int) (40 * s), f.webView.getScrollX() + "," + f.webView.getScrollY());
        // initComplete sets the fragment's initialized flag.
        b.initComplete();
        assertTrue(f.initialized);
        // Switching system through the bridge saves the station under that system's ids key and
        // reopens the map with that type.
        b.gotoPage("TYMC", "A1");
        assertEquals("A1 TYMC", p("TYMC_ids") + " " + ((MrtFragment) pg()).type);
    }

    @Test public void tagMenu() {
        Menu m = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        WebView w = ((MrtFragment) pg()).webView;
        // seq starts with the tag item's first title, then adds the title and the saved tag after
        // each click.
        String seq = m.getItem(0).getTitle() + " ";
        // A repeated type clicks again on the same page. A new type is stored first and page 0 is
        // reselected, which builds a map fragment for that type.
        for (String t : new String[]{"TRTC", "TRTC", "TRTC", "TYMC", "TYMC", "KRTC", "KRTC"}) {
            if (!t.equals(((MrtFragment) pg()).type)) {
                put("type", t);
                NavigationController.instance.selectPage(0);
            }
            // Clicking the first toolbar item moves to the next tag and saves it.
            m.performIdentifierAction(m.getItem(0).getItemId(), 0);
            seq += m.getItem(0).getTitle() + "/" + p(t + "_tag") + " ";
        }
        // w belongs to the first TRTC map, whose last click brought its tag back to time, so its
        // final load is the setTag script.
        assertEquals("javascript:JSInterface_setTag('time')", url(w));
        // TRTC cycles through time, normal and priority, while TYMC and KRTC alternate between
        // normal and time; each title matches the tag just saved.
        assertEquals("Time Normal/normal Priority/priority Time/time Normal/normal Time/time Normal/normal Time/time ", seq);
    }

    @Test public void timetable() {
        // u is the timetable URL prefix, and k is the preference key built from type and ids
        // joined by an underscore.
        String u = "file:///android_asset/time.html?type=TRTC&ids=", k = "TRTC_R10,BL12";
        // A stored index of 2 reaches the page as idx=2.
        put(k, "2");
        mb().gotoTimetale("TRTC", "R10,BL12");
        WebView w = ((TimetableFragment) pg()).webView;
        assertEquals(u + "R10,BL12&idx=2", url(w));
        ((TimeBridge) br(w)).onSelectChange(k, 1);
        // onSelectChange saves the new index as a string.
        assertEquals("1", p(k));
        // A non-numeric stored value gives idx=0 when the page is reopened.
        put(k, "x");
        a.onBackPressed();
        mb().gotoTimetale("TRTC", "R10,BL12");
        assertEquals(u + "R10,BL12&idx=0", url(((TimetableFragment) pg()).webView));
        // From the drawer, the timetable opens with empty ids and index 0.
        NavigationController.instance.selectPage(1);
        assertEquals(u + "&idx=0", url(((TimetableFragment) pg()).webView));
    }

    @Test public void entrance() {
        mb().gotoEntrance("TRTC", "R10,BL12");
        WebView w = ((EntranceFragment) pg()).webView;
        assertEquals("file:///android_asset/entrance.html?type=TRTC&ids=R10,BL12", url(w));
        // The entrance query returns that station pair's exits as JSON rows.
        assertEquals("[{\"exit\":\"M3\"},{\"exit\":\"M8\"}]", ((SqlBridge) br(w))
                .executeSQL("SELECT exit FROM entrance WHERE type='TRTC' AND ids='R10,BL12'"));
    }

    @Test public void location() throws Exception {
        // Launch has already asked for fine and then coarse location.
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        shadowOf(a.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) a.getSystemService(LocationManager.class);
        // Once permission is granted, reselecting the map picks stations for this position and
        // stores them under TRTC_ids.
        shadowOf(lm).setLastKnownLocation(GPS_PROVIDER, at(25.042, 121.5081));
        NavigationController.instance.selectPage(0);
        // The lookup finishes asynchronously, so the test waits for the preference before
        // asserting.
        TestApp.await(() -> "BL11,G12".equals(p("TRTC_ids")));
        assertEquals("BL11,G12", p("TRTC_ids"));
        MrtFragment f = pg();
        ((MainBridge) br(f.webView)).initComplete();
        // A new position, followed by a result for request code 100 with 0 (PERMISSION_GRANTED),
        // starts another lookup that updates the ids and reloads the WebView.
        shadowOf(lm).setLastKnownLocation(GPS_PROVIDER, at(25.0528, 121.5204));
        a.onRequestPermissionsResult(100, new String[0], new int[]{0});
        TestApp.await(() -> "R11,G14".equals(p("TRTC_ids")) && shadowOf(f.webView).getReloadInvocations() > 0);
        assertEquals("R11,G14 true", p("TRTC_ids") + " " + (shadowOf(f.webView).getReloadInvocations() > 0));
    }

    /**
     * Builds a GPS location at the given latitude and longitude.
     */
    static Location at(double lat, double lng) {
        Location l = new Location(GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }
}
