/*
 * Shared state for a waterfall of ad units: AdLoaderTask consumes queue, and AdLoaderCallback
 * shows the result or continues.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Queue;

public final class AdLoader {
	public int tries;
	public Activity activity;
	public Queue<AdUnitConfig> queue;
	public LinearLayout container;
	public View adView;
	public AdLoaderTask loaderTask;
	public AdLoaderCallback loaderCallback;

	public AdLoader(int kind) {
	}

	public void loadNext() {
		// Runs on the calling thread and needs loaderTask set first.
		loaderTask.run();
	}
}
