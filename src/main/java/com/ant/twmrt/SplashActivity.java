/*
 * Shows the splash screen and decides whether to run an update check or go straight on. It tints
 * the progress bar and shows the app version, then reads the stored config version and last update
 * time. The checker runs on a background thread once a status message has been posted to the main
 * looper.
 */
package com.ant.twmrt;

import listener.UpdateListener;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.update.UiMessageTask;
import app.update.UpdateChecker;
import app.update.UpdateConfig;

import appcompat.CompatActivity;

import actions.DelayedAction;

import task.TaskRunnable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import startup.AppInitializer;

public class SplashActivity extends CompatActivity {

    public final static int DEFAULT_PAGE_INDEX = 0;

	public static void startUpdateCheck(compat.AppContext activity, boolean forceUpdate, UpdateListener checkerListener) {
		// The class name decides whether the checker is told it was started from the splash
		// screen.
		boolean isSplashActivity = activity.getClass().getName().contains("SplashActivity");

		String s = activity.getResources().getString(R.string.getting_servers);
		// The status text is posted at once, before the checker thread starts.
		postToMainThread(activity, 0, new UiMessageTask(activity, s, 0));
		UpdateChecker checker = new UpdateChecker(activity, forceUpdate, isSplashActivity, checkerListener);
		new Thread(new TaskRunnable(11, checker)).start();
	}

	public static void postToMainThread(compat.AppContext activity, long time, Runnable runnable) {
		// A null activity means nothing is posted; a time of 0 posts at once, and any other value
		// is a delay in milliseconds.
		if (activity == null) {
		} else {
			Reference reference = new WeakReference(activity);
			if (reference.get() == null) {
			} else {
				Context context = (Context)reference.get();
				if (time == 0) {
					new Handler(context.getMainLooper()).post(runnable);
				} else {
					new Handler(context.getMainLooper()).postDelayed(runnable, time);
				}
			}
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_splash);
        // The initializer is built and run only while no instance exists, so it runs once per
        // process.
        if (AppInitializer.instance == null) {
            AppInitializer.instance = new AppInitializer();
            AppInitializer.init(this);
        }
    }

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		setContentView(R.layout.act_splash);
		ProgressBar progressBar = findViewById(R.id.progressBar);
		int color = UpdateConfig.accentColor;
		if (progressBar != null) {
			progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
		}
		String versionName = "";

		try {
			PackageManager pm = getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			// If the package lookup fails, the label shows an empty string.
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		((TextView)findViewById(R.id.lbl_version)).setText(versionName);
		// Dots are stripped before parsing, so the default "1.00.00" becomes 10000; a stored value
		// that still holds non-digits makes parseInt throw.
		int configVersion = Integer.parseInt(getSharedPreferences("config", Context.MODE_PRIVATE).getString("version", "1.00.00").replace(".", ""));
		long lastUpdate = getSharedPreferences("config", Context.MODE_PRIVATE).getLong("last_update", 0L);
		// 14 days is 14 × 24 × 3600 × 1000 = 1,209,600,000 ms; a last update of 0 means none has
		// been recorded.
		if (lastUpdate != 0L && lastUpdate + 14L * 24 * 3600 * 1000 >= System.currentTimeMillis()) {
			// A recent update still triggers a check while the version is 10000 or lower;
			// otherwise a DelayedAction runs after 200 ms.
			if (configVersion <= 10000) {
				startUpdateCheck(this, false, null);
			} else {
				postToMainThread(this, 200, new DelayedAction(11, this));
			}
		} else {
			startUpdateCheck(this, false, null);
		}
	}
}
