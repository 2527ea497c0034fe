/*
 * Mutable slot where a recording proxy stores the method last called on it.
 */
package com.facebook.ads.internal.dynamicloading;

import java.lang.reflect.Method;

public final class MethodHolder {
	public Method method;
}
