package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import ads.AdLoaderCallback;
import ads.AdLoaderTask;
import ads.AdUnitConfig;

import java.util.Queue;

public final class zj {
	public int a;
	public Activity b;
	public Queue<AdUnitConfig> c;
	public LinearLayout d;
	public View e;
	public AdLoaderTask f;
	public AdLoaderCallback g;

	public zj(int kind) {
	}

	public void c() {
		f.run();
	}
}
