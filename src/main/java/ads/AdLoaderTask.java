/*
 * Takes the next AdUnitConfig from the loader's queue and starts loading it with the matching SDK
 * view, reporting to the shared callback.
 */
package ads;

public final class AdLoaderTask implements Runnable {
	public final AdLoader loader;

	public AdLoaderTask(AdLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		AdUnitConfig config = loader.queue.poll();
		if (config == null) {
			return;
		}
		// Counted before the network check, so skipped units count too: queue [network 5, network
		// 2] ends with tries 2.
		loader.tries++;
		if (config.network == 2) {
			com.google.android.gms.ads.AdView view = new com.google.android.gms.ads.AdView(loader.activity, config.unitId);
			loader.adView = view;
			view.loadAd(loader.loaderCallback);
		} else if (config.network == 3) {
			com.facebook.ads.AdView view = new com.facebook.ads.AdView(loader.activity, config.unitId);
			loader.adView = view;
			view.loadAd(loader.loaderCallback);
		} else {
			// Unknown networks move on at once, recursively on this thread.
			loader.loadNext();
		}
	}
}
