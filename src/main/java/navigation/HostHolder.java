/*
 * Pairs a page history with a back entry. Each update recomputes the entry's enabled flag and then
 * asks the dispatcher to refresh its state.
 */
package navigation;

import app.back.BackPressDispatcher;
import fragments.BackEntry;
import nav.FragmentManagerImpl;

/** Puts the page history on the back dispatcher, enabled while there is a page to go back to. */
public final class HostHolder {
    public final FragmentManagerImpl manager;
    public final BackEntry entry = new BackEntry(1, this);

    public HostHolder(FragmentManagerImpl manager) {
        this.manager = manager;
    }

    public void update(BackPressDispatcher dispatcher) {
        // A single record is only the current page, so the entry stays disabled.
        entry.enabled = manager.pending.size() > 1;
        dispatcher.updateEnabledState();
    }
}
