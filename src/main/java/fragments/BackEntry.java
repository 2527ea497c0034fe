/*
 * Back dispatcher entry naming its owner; enabled starts false until the owner turns it on.
 */
package fragments;

/** An entry of the back dispatcher: kind 0 a fragment host, kind 1 the page history. */
public final class BackEntry {
    public final int kind;
    public final Object owner;
    public boolean enabled;

    public BackEntry(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
