/*
 * Robolectric tests for the main activity: toolbar and drawer styling and toggling, page selection
 * and restoring the saved page, the offline dialog, the rate counters, the back order from drawer
 * to detail to pages to finishing, and the fragment container check. Helpers read the current page
 * and settle animations by stepping the looper in 16 ms frames and drawing the window forty times.
 */
package com.ant.twmrt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.View;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.fragment.WrongContainerException;
import app.task.FragmentTask;
import app.transit.ClockFragment;
import app.transit.MrtFragment;
import app.transit.TimetableFragment;
import app.update.UpdateConfig;
import navigation.NavigationController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The process-wide controller, reached the same way the app code reaches it.
     */
    final NavigationController nc = NavigationController.instance;

    /**
     * The current page is the first permission listener registered with the activity's fragment
     * manager.
     */
    Object page(MainActivity a) {
        return a.getSupportFragmentManager().permissionListeners.get(0);
    }

    Toolbar toolbar(MainActivity a) {
        return a.findViewById(R.id.toolbar);
    }

    /**
     * Forty 16 ms frames, each followed by a draw, let the drawer's slide run to its end before
     * the state is checked.
     */
    void settle(MainActivity a) {
        for (int i = 0; i < 40; i++) {
            shadowOf(a.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            a.getWindow().getDecorView().draw(new android.graphics.Canvas());
        }
    }

    @Test
    public void mainScreenHasToolbarAndDrawer() {
        MainActivity a = TestApp.main();
        Toolbar toolbar = toolbar(a);
        // The toolbar background and the status bar both use the accent colour from the update
        // config.
        assertEquals("Rail Transit", toolbar.getTitle().toString());
        assertEquals(UpdateConfig.accentColor, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(UpdateConfig.accentColor, a.getWindow().getStatusBarColor());
        Menu menu = nc.navigationView.getMenu();
        // Four drawer items; the last one, About, opens a dialog instead of a page.
        assertEquals(4, menu.size());
        assertEquals("About", menu.getItem(3).getTitle().toString());
        Spanned title = (Spanned) menu.getItem(0).getTitle();
        // The first item's title carries a span that scales it 1.3 times.
        assertEquals(1.3f, title.getSpans(0, title.length(), RelativeSizeSpan.class)[0].getSizeChange(), 0);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) nc.navigationView.getBackground()).getColor());
        assertEquals(UpdateConfig.accentColor, nc.navigationView.getItemTextColor().getDefaultColor());
        // The toolbar listener built with kind 0 acts as the navigation button, and two clicks
        // open and then close the drawer.
        View.OnClickListener navigationButton = new drawer.ToolbarClickListener(0, nc);
        navigationButton.onClick(toolbar);
        settle(a);
        assertTrue(nc.drawerLayout.isDrawerOpen(GravityCompat.START));
        navigationButton.onClick(toolbar);
        settle(a);
        // isDrawerVisible is used here, so a drawer that is still sliding shut would fail the
        // check.
        assertFalse(nc.drawerLayout.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void drawerItemsShowPagesAndTheNextStartOpensTheSavedPage() {
        MainActivity a = TestApp.main();
        assertTrue(page(a) instanceof MrtFragment);
        // The map page adds a Time tag item to the toolbar, while the setting page adds none.
        assertEquals("Time", toolbar(a).getMenu().getItem(0).getTitle().toString());
        // Item 1 opens the timetable with empty ids.
        nc.navigationItemListener.onNavigationItemSelected(nc.navigationView.getMenu().getItem(1));
        assertEquals("", ((TimetableFragment) page(a)).ids);
        // Item 3 shows the about dialog with the version name as its message.
        nc.navigationItemListener.onNavigationItemSelected(nc.navigationView.getMenu().getItem(3));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.0.0", shadowOf(about).getMessage().toString());
        nc.navigationItemListener.onNavigationItemSelected(nc.navigationView.getMenu().getItem(2));
        assertTrue(page(a) instanceof ClockFragment);
        assertEquals(0, toolbar(a).getMenu().size());
        // Item 2 is saved as page 2, and a newly built activity opens that page with its drawer
        // item checked.
        assertEquals(2, a.getSharedPreferences("NavigationDrawerLib", 0).getInt("page", -1));
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(page(next) instanceof ClockFragment);
        assertTrue(nc.navigationView.getMenu().getItem(2).isChecked());
    }

    @Test
    public void offlineDialogShowsOnlyWithoutValidatedInternet() {
        // Without validated internet capabilities, launch shows a non-cancelable offline dialog
        // that its positive button dismisses.
        MainActivity a = TestApp.main();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.alert_no_internet), shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(a.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        ShadowAlertDialog.reset();
        // A second activity gets internet and validated capabilities on its active network before
        // setup, so no dialog appears.
        ActivityController<MainActivity> online = Robolectric.buildActivity(MainActivity.class);
        ConnectivityManager cm = online.get().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        online.setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateCountersCountLaunchesFromOneInstallDate() {
        MainActivity a = TestApp.main();
        android.content.SharedPreferences prefs = a.getSharedPreferences("android_rate_pref_file", 0);
        // The first launch stores a nonzero install date.
        long installed = prefs.getLong("android_rate_install_date", 0);
        assertNotEquals(0, installed);
        // A second launch raises the launch count to 2 and keeps the install date.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(2, prefs.getInt("android_rate_launch_times", 0));
        assertEquals(installed, prefs.getLong("android_rate_install_date", 0));
    }

    @Test
    public void backClosesDrawerThenDetailThenPagesThenFinishes() {
        MainActivity a = TestApp.main();
        // With only the start page in the history, back handling is not registered.
        assertFalse(a.backDispatcher.registered);
        nc.drawerLayout.openDrawer(GravityCompat.START, false);
        // Back with the drawer open only closes the drawer.
        a.onBackPressed();
        settle(a);
        assertFalse(nc.drawerLayout.isDrawerVisible(GravityCompat.START));

        // Selecting page 2 and then running fragment task 9 puts a timetable detail on top. That
        // registers back handling and turns the drawer icon into a back arrow, with progress 1.
        nc.selectPage(2);
        new FragmentTask(9, new TimetableFragment()).run();
        assertTrue(a.backDispatcher.registered);
        assertFalse(nc.toggle.isDrawerIndicatorEnabled());
        assertEquals(1f, ((DrawerArrowDrawable) toolbar(a).getNavigationIcon()).getProgress(), 0);
        OnBackAnimationCallback callback = (OnBackAnimationCallback) a.backDispatcher.backCallback;
        // Starting a back gesture marks a pending entry of kind 0, and cancelling clears it.
        // Invoking pops the detail, which returns to the clock page and restores the drawer
        // indicator.
        callback.onBackStarted(new BackEvent(0, 0, 0, BackEvent.EDGE_LEFT));
        assertEquals(0, a.backDispatcher.pendingEntry.kind);
        callback.onBackCancelled();
        assertNull(a.backDispatcher.pendingEntry);
        callback.onBackInvoked();
        assertTrue(page(a) instanceof ClockFragment);
        assertTrue(nc.toggle.isDrawerIndicatorEnabled());

        // Back pops the history to the map page, leaving one record, so handling unregisters and
        // the next back finishes the activity.
        a.onBackPressed();
        assertTrue(page(a) instanceof MrtFragment);
        assertFalse(a.backDispatcher.registered);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fragmentsGoOnlyIntoAFrameLayout() {
        MainActivity a = TestApp.main();
        View drawer = a.findViewById(R.id.drawerLayout);
        // Showing a fragment in the drawer layout is refused, and the exception carries that
        // container.
        WrongContainerException e = assertThrows(WrongContainerException.class,
                () -> a.getSupportFragmentManager().show(R.id.drawerLayout, new ClockFragment(), false));
        assertTrue(e.getMessage().endsWith("which is not a FragmentContainerView"));
        assertSame(drawer, e.container);
        // With 0 as the third argument the message is the fragment-tag text; a null fragment with
        // 1 throws NullPointerException.
        assertTrue(new WrongContainerException(e.fragment, e.container, 0).getMessage()
                .startsWith("Attempting to use <fragment> tag to add fragment"));
        assertThrows(NullPointerException.class, () -> new WrongContainerException(null, e.container, 1));
    }
}
