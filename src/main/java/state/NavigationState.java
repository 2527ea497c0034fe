/*
 * Immutable page id that back-stack records carry and that pops match against.
 */
package state;

public final class NavigationState {
    public final int id;

    public NavigationState(int id) {
        this.id = id;
    }
}
