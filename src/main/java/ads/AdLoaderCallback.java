package ads;

import com.google.android.gms.internal.ads.zj;

public final class AdLoaderCallback implements com.google.android.gms.ads.AdView.Listener {
	public final zj a;

	public AdLoaderCallback(zj loader) {
		a = loader;
	}

	@Override
	public void onAdLoaded() {
		if (a.d != null) {
			a.d.removeAllViews();
			a.d.addView(a.e, -1, -2);
		}
	}

	@Override
	public void onAdFailedToLoad(String error) {
		a.c();
	}
}
