/*
 * Sets up the main screen after creation: the toolbar as support action bar, the navigation drawer
 * and its menu, the ad loader, accent colours, an offline alert, the rate counters, and finally
 * the saved page. Most wiring goes through the shared NavigationController.instance, which gets
 * this activity, the drawer, the toggle, the navigation view, the ad loader and the navigation
 * state before selectPage runs. Ads are queued during setup but only start loading after the
 * connectivity check. Permission results are passed on to the listeners registered with the
 * fragment host.
 */
package com.ant.twmrt;

import state.NavigationState;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import ads.AdLoader;
import ads.AdLoaderCallback;
import ads.AdLoaderTask;
import ads.AdUnitConfig;
import ads.FacebookAdUnitConfig;

import fragments.FragmentHost;
import fragments.PermissionResultListener;

import appcompat.ActionBarDelegate;
import appcompat.AlertParams;
import appcompat.CompatActivity;
import appcompat.DrawerToggle;
import appcompat.ToolbarActionBar;
import appcompat.WindowDecorActionBar;

import core.AppContext;
import core.SupportActionBar;

import dialog.AlertBuilder;

import drawer.DrawerListener;
import drawer.ToolbarClickListener;

import rate.AppRate;

import app.update.UpdateConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

import navigation.DialogClickListener;
import navigation.NavigationController;

public class MainActivity extends CompatActivity {
	/**
	 * Handed to the navigation controller in onPostCreate before the saved page is selected, so
	 * the controller works on this activity's own state object.
	 */
	public final NavigationState navigationState = new NavigationState(8);
	public static final int DEFAULT_PAGE = 0;

	@Override
	public void onBackPressed() {
		// Back handling is left wholly to the navigation controller; the default activity back
		// behaviour is not called.
		NavigationController.instance.handleBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created only when absent; onDestroy releases it, so a recreated activity gets its own.
		if (AppContext.instance == null) {
			AppContext.instance = new AppContext(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared context only if it still points at this activity, so a newer activity
		// that has already replaced it keeps its instance.
		if (AppContext.instance != null && AppContext.instance.context == this) {
			AppContext.instance = null;
		}
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		Resources resources = getResources();
		NavigationController navigationController = NavigationController.instance;
		navigationController.activity = this;

		// The layout is set here in onPostCreate, so every view lookup in this method must come
		// after this call.
		setContentView(R.layout.activity_main);
		Toolbar toolbar = findViewById(R.id.toolbar);
		ActionBarDelegate appCompatDelegate = getDelegate();
		// Installs the toolbar as the support action bar through the delegate, much as
		// setSupportActionBar does, and only when the delegate's host is an Activity.
		if (appCompatDelegate.host instanceof Activity) {
			appCompatDelegate.ensureSubDecor();
			SupportActionBar bar = appCompatDelegate.actionBar;
			if (bar instanceof WindowDecorActionBar) {
				// A decor-supplied bar and a toolbar bar cannot coexist, so the theme must not
				// request the window action bar.
				throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
			} else {
				// The inflater is cleared along with the old bar, and the old bar is destroyed
				// before being replaced.
				appCompatDelegate.menuInflater = null;
				if (bar != null) {
					bar.onDestroy();
				}

				appCompatDelegate.actionBar = null;
				if (toolbar != null) {
					Object o = appCompatDelegate.host;
					CharSequence title;
					if (o instanceof Activity) {
						title = ((Activity)o).getTitle();
					} else {
						title = appCompatDelegate.title;
					}

					ToolbarActionBar tbab = new ToolbarActionBar(toolbar, title, appCompatDelegate.windowCallback);
					appCompatDelegate.actionBar = tbab;
					// Menu callbacks from the window now go to the toolbar bar; without a toolbar
					// that route is cleared instead.
					appCompatDelegate.windowCallback.actionBarCallback = tbab.menuCallback;
					toolbar.setBackInvokedCallbackEnabled(true);
				} else {
					appCompatDelegate.windowCallback.actionBarCallback = null;
				}

				appCompatDelegate.invalidateOptionsMenu();
			}
		}
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}

		navigationController.drawerLayout = findViewById(R.id.drawerLayout);
		// The toggle is also registered as a drawer listener so it follows drawer slides;
		// syncState at the end of this method sets its initial icon.
		navigationController.toggle = new DrawerToggle(this, navigationController.drawerLayout, toolbar);
		navigationController.drawerLayout.addDrawerListener(navigationController.toggle);
		FragmentHost fragmentHost = this.getSupportFragmentManager();
		DrawerListener drawer = new DrawerListener(navigationController);
		// The host's listener list is created lazily, so the first registration must allocate it.
		if (fragmentHost.drawerListeners == null) {
			fragmentHost.drawerListeners = new ArrayList<>();
		}

		fragmentHost.drawerListeners.add(drawer);
		toolbar.setNavigationOnClickListener(new ToolbarClickListener(0, navigationController));
		navigationController.navigationView = findViewById(R.id.navView);
		navigationController.navigationView.setNavigationItemSelectedListener(navigationController.navigationItemListener);
		CompatActivity activity = navigationController.activity;
		// The loader's queue, task, callback, activity and ad container are all filled in before
		// it is stored on the controller and before anything is queued.
		AdLoader adLoader = new AdLoader(0);
		adLoader.queue = new LinkedList<>();
		adLoader.loaderTask = new AdLoaderTask(adLoader);
		adLoader.loaderCallback = new AdLoaderCallback(adLoader);
		adLoader.activity = activity;
		adLoader.container = activity.findViewById(R.id.ad_tview);
		navigationController.adLoader = adLoader;
		// This single accent colour tints the status bar, the action bar background and the drawer
		// item text.
		int color = UpdateConfig.accentColor;
		navigationController.activity.getWindow().setStatusBarColor(color);
		String appTitle;
		appTitle = resources.getString(R.string.app_title);
		if (navigationController.activity.getSupportActionBar() != null) {
			navigationController.activity.getSupportActionBar().setTitle(appTitle);
		}

		if (navigationController.activity.getSupportActionBar() != null) {
			navigationController.activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
		}

		String[] navigationTitles = new String[] {
				resources.getString(R.string.nav_arrival_real_time),
				resources.getString(R.string.nav_station_list),
				resources.getString(R.string.nav_setting),
				resources.getString(R.string.nav_about)
		};
		// Clearing first keeps items from doubling if this setup runs again on the same view.
		navigationController.navigationView.getMenu().clear();
		int i = 0;
		while(i < 4) {
			// Each item's id and order equal its index, so the station list item gets id 1 and
			// order 1.
			navigationController.navigationView.getMenu().add(0, i, i, navigationTitles[i]);
			++i;
		}

		i = 0;
		// The loop reads the menu size rather than 4, so it restyles every item present.
		while(i < navigationController.navigationView.getMenu().size()) {
			MenuItem item = navigationController.navigationView.getMenu().getItem(i);

			String title = navigationController.navigationView.getMenu().getItem(i).getTitle().toString();
			SpannableString subLabelSpannable = new SpannableString(title);
			int subLength = subLabelSpannable.length();
			// The whole title is drawn at 1.3 times size.
			subLabelSpannable.setSpan(new RelativeSizeSpan(1.3F), 0, subLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			item.setTitle(subLabelSpannable);
			++i;
		}

		int colorWhite = Color.parseColor("#FFFFFF");
		navigationController.navigationView.setBackground(new ColorDrawable(colorWhite));
		int[] colors = new int[] {
				UpdateConfig.accentColor
		};
		int[][] states = new int[][] {
				new int[]{ android.R.attr.state_enabled	}
		};
		// Only the enabled state is listed, and it is mapped to the accent colour.
		ColorStateList colorList = new ColorStateList(states, colors);
		navigationController.navigationView.setItemTextColor(colorList);

		// Ad configs are queued in insertion order, AdMob before Facebook, and loading starts only
		// at adLoader.loadNext() further down.
		AdUnitConfig config = new AdUnitConfig(2, "YOUR_ADMOB_AD_UNIT_ID");
		adLoader.queue.add(config);

		FacebookAdUnitConfig facebookConfig = new FacebookAdUnitConfig(3, "YOUR_FACEBOOK_PLACEMENT_ID");
		adLoader.queue.add(facebookConfig);

		// The last selected page is read from the "NavigationDrawerLib" preferences and falls back
		// to 0 when none is stored; it is applied only at the very end, after all setup.
		int page = navigationController.activity.getSharedPreferences("NavigationDrawerLib", Context.MODE_PRIVATE).getInt("page", 0);
		navigationController.navigationState = navigationState;
		boolean hasInternet = false;

		ConnectivityManager connectivityManager = (ConnectivityManager)navigationController.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		Network network;
		NetworkCapabilities capabilities;
		if (connectivityManager != null && (network = connectivityManager.getActiveNetwork()) != null && (capabilities = connectivityManager.getNetworkCapabilities(network)) != null) {
			// Both are required. A missing manager, network or capabilities also counts as offline.
			if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
				hasInternet = true;
			}
		}

		// When offline, a non-cancelable alert with an empty title and a single OK button is
		// shown; setup continues regardless and the ads are still asked to load.
		if (!hasInternet) {
			AlertBuilder builder = new AlertBuilder(navigationController.activity);
			builder.params.title = "";
			String message = navigationController.activity.getResources().getString(R.string.alert_no_internet);
			builder.params.message = message;
			String positiveText = navigationController.activity.getResources().getString(R.string.btn_str_ok);
			DialogClickListener clickListener = new DialogClickListener();
			AlertParams alert = builder.params;
			alert.positiveButtonText = positiveText;
			alert.positiveButtonListener = clickListener;
			alert.cancelable = false;
			builder.create().show();
		}

		// Starts working through the queue filled above.
		adLoader.loadNext();

		// Double-checked locking builds the rate helper once, using the application context so it
		// does not hold this activity.
		if (AppRate.instance == null) {
			synchronized (AppRate.class) {
				if (AppRate.instance == null) {
					AppRate.instance = new AppRate(navigationController.activity.getApplicationContext());
				}
			}
		}
		AppRate appRate = AppRate.instance;
		// A stored install date of 0 means none was recorded, so it is written only on the first
		// run.
		if (appRate.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_install_date", 0L) == 0L) {
			SharedPreferences.Editor editor = appRate.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
			editor.putLong("android_rate_install_date", new Date().getTime());
			editor.apply();
		}
		Context rateContext = appRate.context;
		// Each pass through onPostCreate adds one to the launch count; a missing value reads as 0
		// and is saved as 1.
		int launchTimes = rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("android_rate_launch_times", 0) + 1;
		SharedPreferences.Editor editor = rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
		editor.putInt("android_rate_launch_times", launchTimes);
		editor.apply();

		// Selecting the page comes last because it relies on the navigation state, drawer and ad
		// loader set above.
		navigationController.selectPage(page);
		navigationController.toggle.syncState();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Every non-null listener registered with the fragment host receives the same request
		// code, permissions and results.
		for (PermissionResultListener listener : this.getSupportFragmentManager().permissionListeners.toList()) {
			if (listener != null) {
				listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}

	}
}
