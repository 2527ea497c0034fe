/*
 * Backs dynamic proxies in two modes. Mode 0 records the called method into a MethodHolder and
 * returns null. Any other mode forwards the call to an AdLoaderDelegate, looking the method up
 * again by name and parameter types in the declaring class as loaded by AdLoaderDelegate's class
 * loader.
 */
package com.facebook.ads.internal.dynamicloading;

import loader.AdLoaderDelegate;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProxyInvocationHandler implements InvocationHandler {
	public final int mode;
	public final Object target;

	public ProxyInvocationHandler(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// Mode 0 records the invoked method; any other mode forwards the call to the target via its own class loader.
		switch(this.mode) {
			case 0:
				// toString is skipped so printing the proxy never replaces the recorded method.
				if(!"toString".equals(method.getName())) {
					MethodHolder holder = (MethodHolder)this.target;
					// Any return value in this mode is null, so a proxied method with a primitive
					// return type fails when the proxy unboxes it.
					holder.method = method;
				}
				break;
			default:
				AdLoaderDelegate implHandle = (AdLoaderDelegate)this.target;
				ClassLoader implClassLoader = AdLoaderDelegate.class.getClassLoader();
				try {
					// The declaring class is resolved again through AdLoaderDelegate's loader, so
					// the call binds to that loader's copy of the method.
					return Class.forName(method.getDeclaringClass().getName(), true, implClassLoader)
							.getDeclaredMethod(method.getName(), method.getParameterTypes())
							.invoke(implHandle, args);
				} catch (InvocationTargetException exception) {
					// Unwrapped so the caller sees the target's own exception.
					throw exception.getTargetException();
				} catch (ReflectiveOperationException exception) {
					// Lookup failures, such as no matching declared method, surface as an
					// unchecked error naming the method.
					throw new RuntimeException("Reflection failed for method " + method, exception);
				}
		}

		return null;
	}

}
