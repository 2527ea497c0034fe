/*
 * Builds one callback that forwards every phase of a predictive back gesture: start and progress
 * events go to DispatchAction handlers, while commit and cancel run plain Runnables.
 */
package app.back;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;

/** API 34 platform back callbacks that also see the back gesture's progress. */
public final class BackCallbackFactory34 {
    public static final BackCallbackFactory34 INSTANCE = new BackCallbackFactory34();

    public OnBackInvokedCallback createCallback(final DispatchAction onStarted, final DispatchAction onProgressed,
            final Runnable onInvoked, final Runnable onCancelled) {
        // Returned as an OnBackInvokedCallback so it registers like the API 33 kind; the platform
        // calls started, then progressed repeatedly, then invoked or cancelled.
        return new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent event) {
                onStarted.accept(event);
            }

            @Override
            public void onBackProgressed(BackEvent event) {
                onProgressed.accept(event);
            }

            @Override
            public void onBackInvoked() {
                onInvoked.run();
            }

            @Override
            public void onBackCancelled() {
                onCancelled.run();
            }
        };
    }
}
