/*
 * Ends a back gesture on the dispatcher: a commit runs its back handling, while a cancel forgets
 * the entry chosen when the gesture began.
 */
package app.back;

/** Back invoked (0, 2) dispatches the back press; back cancelled (1) drops the pending entry. */
public final class DispatchCallback implements Runnable {
    public final BackPressDispatcher dispatcher;
    public final int kind;

    public DispatchCallback(BackPressDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 dispatches.
        if (kind == 1) {
            dispatcher.pendingEntry = null;
        } else {
            dispatcher.dispatchBack();
        }
    }
}
