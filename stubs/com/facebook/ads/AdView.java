// Stand-in for the Facebook Audience Network SDK's banner view: the same plain placeholder as the
// AdMob stand-in, in blue; not the real SDK.
package com.facebook.ads;

import android.content.Context;

public class AdView extends com.google.android.gms.ads.AdView {
	public AdView(Context context, String placementId) {
		super(context, placementId, 0xFF2196F3);
	}
}
