/*
 * Single shared controller whose view fields the activity fills in. Selecting a page appends it to
 * a history attached to the activity's back dispatcher and then shows it. Showing a page saves its
 * number to preferences, checks its drawer item, refreshes whether back is enabled, and places a
 * new fragment in the container. Back presses close an open drawer first and otherwise go to the
 * dispatcher.
 */
package navigation;

import android.content.Context;
import android.os.Bundle;

import ads.AdLoader;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ant.twmrt.MainActivity;
import com.ant.twmrt.R;
import com.google.android.material.navigation.NavigationView;

import app.prefs.AppPreferences;
import app.transit.ClockFragment;
import app.transit.MrtFragment;
import app.transit.TimetableFragment;
import appcompat.AlertParams;
import appcompat.DrawerToggle;
import fragments.BaseFragment;
import dialog.AlertBuilder;
import drawer.ToolbarClickListener;
import nav.FragmentManagerImpl;
import state.NavigationState;

/** The main screen's drawer pages and back handling. */
public final class NavigationController {
    public static final NavigationController instance = new NavigationController();
    public final ToolbarClickListener navigationItemListener = new ToolbarClickListener(1, this);
    public MainActivity activity;
    public DrawerLayout drawerLayout;
    public DrawerToggle toggle;
    public NavigationView navigationView;
    public AdLoader adLoader;
    public NavigationState navigationState;
    public HostHolder history;

    /** Page 0 map, 1 station list, 2 setting, 3 the about dialog (not a page). */
    public void selectPage(int page) {
        // The about entry only opens a version dialog, so it neither records history nor replaces
        // the page.
        if (page == 3) {
            AlertBuilder builder = new AlertBuilder(activity);
            AlertParams params = builder.params;
            params.title = activity.getString(R.string.app_title);
            try {
                params.message = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            } catch (Exception e) {
                // If the package info lookup fails, the dialog shows an empty message.
                params.message = "";
            }
            params.positiveButtonText = activity.getString(R.string.btn_str_ok);
            params.positiveButtonListener = new DialogClickListener();
            builder.create().show();
            return;
        }
        // Each activity gets its own history, below the fragment host's entry.
        if (history == null || !activity.backDispatcher.callbacks.contains(history.entry)) {
            history = new HostHolder(new FragmentManagerImpl());
            activity.backDispatcher.callbacks.add(0, history.entry);
        }
        // Every selection is appended, even when that page is already on top, so each repeated
        // selection costs one back press.
        history.manager.pending.add(new BackStackRecord(new NavigationState(page)));
        showPage(page);
    }

    /** Shows a page without recording it. */
    public void showPage(int page) {
        // Stored under "page" so that a later start can reopen the same page.
        activity.getSharedPreferences("NavigationDrawerLib", Context.MODE_PRIVATE).edit().putInt("page", page).apply();
        navigationView.getMenu().setGroupCheckable(0, true, true);
        // Menu item ids equal page numbers, so findItem(page) finds the matching drawer entry.
        navigationView.getMenu().findItem(page).setChecked(true);
        // Needs history from an earlier selectPage, because executePending calls this method
        // directly with the top record's page.
        history.update(activity.backDispatcher);
        // The system type defaults to TRTC when unset and is passed to the map or timetable page.
        String type = AppPreferences.instance.getString("type", "TRTC");
        BaseFragment fragment;
        if (page == 0) {
            fragment = MrtFragment.newInstance(type);
        } else if (page == 1) {
            fragment = new TimetableFragment();
            Bundle arguments = new Bundle();
            arguments.putString("type", type);
            // Opened from the drawer, the timetable gets an empty station list.
            arguments.putString("ids", "");
            fragment.setArguments(arguments);
        } else {
            // Page 2, and any other number that reaches here, shows the clock fragment.
            fragment = new ClockFragment();
        }
        activity.getSupportFragmentManager().show(R.id.container, fragment, false);
    }

    public void handleBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            activity.backDispatcher.dispatchBack();
        }
    }
}
