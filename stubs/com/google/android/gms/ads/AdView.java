// Stand-in for the AdMob SDK's banner view: shows a plain placeholder bar, not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	public interface Listener {
		void onAdLoaded();
		void onAdFailedToLoad(String error);
	}

	public final String unitId;
	public final int color;

	public AdView(Context context, String unitId) {
		this(context, unitId, 0xFF4CAF50);
	}

	protected AdView(Context context, String unitId, int color) {
		super(context);
		this.unitId = unitId;
		this.color = color;
	}

	/**
	 * The real AdMob loadAd takes an AdRequest and reports through setAdListener; here the
	 * listener is passed in and called at once.
	 */
	public void loadAd(Listener listener) {
		if (unitId == null || unitId.isEmpty()) {
			listener.onAdFailedToLoad("No ad unit id");
			return;
		}
		setText("Ad");
		setTextColor(Color.WHITE);
		setBackgroundColor(color);
		setGravity(Gravity.CENTER);
		setPadding(0, 16, 0, 16);
		listener.onAdLoaded();
	}
}
