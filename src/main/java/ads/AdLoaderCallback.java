/*
 * Listener that puts a loaded ad into the loader's container, and on failure moves on to the next
 * queued unit.
 */
package ads;

import android.view.ViewGroup;

public final class AdLoaderCallback implements com.google.android.gms.ads.AdView.Listener {
	public final AdLoader loader;

	public AdLoaderCallback(AdLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onAdLoaded() {
		if (loader.container != null) {
			// Cleared first so only the newest ad stays; with no container the ad loads but is
			// never shown.
			loader.container.removeAllViews();
			loader.container.addView(loader.adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	public void onAdFailedToLoad(String error) {
		loader.loadNext();
	}
}
