/*
 * Keeps ordered back-stack records, newest last. It pops back to a page id and asks the shared
 * navigation controller to re-show whichever record is then on top.
 */
package nav;

import java.util.ArrayList;

import navigation.BackStackRecord;
import navigation.NavigationController;

/** History of the drawer pages shown, oldest first. */
public final class FragmentManagerImpl {
    public final ArrayList<BackStackRecord> pending = new ArrayList<>();

    public BackStackRecord peekRecord() {
        return pending.isEmpty() ? null : pending.get(pending.size() - 1);
    }

    /** Pops down to the newest record with that id (that record too when inclusive). */
    public boolean popRecord(int id, boolean inclusive, boolean saveState) {
        // Searches from the newest end. With ids [0, 2, 1] and id 2, index is 1: inclusive clears
        // from 1 and leaves [0], otherwise it clears from 2 and leaves [0, 2].
        int index = pending.size() - 1;
        while (index >= 0 && pending.get(index).state.id != id) {
            index--;
        }
        // An id that is not in the history leaves the history unchanged.
        if (index < 0) {
            return false;
        }
        int from = inclusive ? index : index + 1;
        // When the found record is already on top and the pop is not inclusive, nothing is
        // removed, so the result is false.
        boolean popped = from < pending.size();
        pending.subList(from, pending.size()).clear();
        return popped;
    }

    public void executePending() {
        BackStackRecord top = peekRecord();
        if (top != null) {
            NavigationController.instance.showPage(top.state.id);
        }
    }
}
