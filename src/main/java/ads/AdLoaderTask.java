package ads;

import com.google.android.gms.internal.ads.zj;

public final class AdLoaderTask implements Runnable {
	public final zj a;

	public AdLoaderTask(zj loader) {
		a = loader;
	}

	@Override
	public void run() {
		AdUnitConfig config = a.c.poll();
		if (config == null) {
			return;
		}
		a.a++;
		if (config.network == 2) {
			com.google.android.gms.ads.AdView view = new com.google.android.gms.ads.AdView(a.b, config.unitId);
			a.e = view;
			view.loadAd(a.g);
		} else if (config.network == 3) {
			com.facebook.ads.AdView view = new com.facebook.ads.AdView(a.b, config.unitId);
			a.e = view;
			view.loadAd(a.g);
		} else {
			a.c();
		}
	}
}
