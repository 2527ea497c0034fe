/*
 * Wraps one navigation state as an entry in the page history.
 */
package navigation;

import state.NavigationState;

public final class BackStackRecord {
    public final NavigationState state;

    public BackStackRecord(NavigationState state) {
        this.state = state;
    }
}
