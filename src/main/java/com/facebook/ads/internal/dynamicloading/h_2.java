package com.facebook.ads.internal.dynamicloading;

import java.lang.reflect.Method;

public final class h_2 {
	public Method a;
}
