/*
 * Stateless wrapper over the API 33 back-invoked callback API: it adapts a Runnable into an
 * OnBackInvokedCallback and adds it to or removes it from a dispatcher.
 */
package app.back;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/** API 33 platform back callbacks. */
public final class BackCallbackFactory33 {
    public static final BackCallbackFactory33 INSTANCE = new BackCallbackFactory33();

    public OnBackInvokedCallback createCallback(final Runnable onInvoked) {
        return new OnBackInvokedCallback() {
            @Override
            public void onBackInvoked() {
                onInvoked.run();
            }
        };
    }

    /**
     * Callbacks with higher priority are offered the back event first.
     */
    public void registerCallback(OnBackInvokedDispatcher dispatcher, int priority, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(priority, callback);
    }

    public void unregisterCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.unregisterOnBackInvokedCallback(callback);
    }
}
