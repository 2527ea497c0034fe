package ads;

public final class AdLoaderCallback implements com.google.android.gms.ads.AdView.Listener {
	public final AdLoader loader;

	public AdLoaderCallback(AdLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onAdLoaded() {
		if (loader.container != null) {
			loader.container.removeAllViews();
			loader.container.addView(loader.adView, -1, -2);
		}
	}

	@Override
	public void onAdFailedToLoad(String error) {
		loader.loadNext();
	}
}
