/*
 * Resets the app's static singletons so each Robolectric test starts as a new process would,
 * builds the main activity after that reset, and steps the main looper until a condition holds.
 */
package com.ant.twmrt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.data.Database;
import app.transit.ClockFragment;
import rate.AppRate;
import startup.AppInitializer;

/** The app's singletons outlive a Robolectric test: each test starts them as a new process would. */
public final class TestApp {
    public static void reset() {
        AppRate.instance = null;
        core.AppContext.instance = null;
        Arrays.fill(ClockFragment.textViews, null);
        if (Database.instance != null) {
            Database.instance.db.close();
        }
        // A new AppInitializer replaces the old one before init runs, so init starts from a fresh
        // object instead of the previous test's.
        AppInitializer.instance = new AppInitializer();
        AppInitializer.init(RuntimeEnvironment.getApplication());
    }

    /** The main screen as the splash screen starts it. */
    public static MainActivity main() {
        reset();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper (posted and delayed work) until done says so, for at most 15 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        // Each pass checks done first, sleeps 50 ms of real time and advances the looper clock by
        // 100 ms. After 300 passes it returns without failing, so callers must check the result
        // themselves.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
