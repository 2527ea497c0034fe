/*
 * Picks the back entry a starting or moving back gesture will act on, scanning the dispatcher's
 * entries from newest to oldest.
 */
package app.back;

import android.window.BackEvent;

import java.util.ListIterator;

import fragments.BackEntry;

/** Back gesture started (0) or progressed (1): the top enabled entry becomes the pending one. */
public final class DispatchAction {
    public final BackPressDispatcher dispatcher;
    public final int kind;

    public DispatchAction(BackPressDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    public void accept(BackEvent event) {
        // listIterator(top) starts just past index top-1, so previous() walks down to 0; with no
        // enabled entry, pendingEntry keeps its earlier value.
        ListIterator iterator = dispatcher.callbacks.listIterator(dispatcher.callbacks.top);
        while (iterator.hasPrevious()) {
            BackEntry entry = (BackEntry) iterator.previous();
            if (entry.enabled) {
                dispatcher.pendingEntry = entry;
                return;
            }
        }
    }
}
