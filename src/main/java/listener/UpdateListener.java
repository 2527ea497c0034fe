/*
 * Holds one host object, set at construction and publicly readable.
 */
package listener;

public final class UpdateListener {
    public final Object host;

    public UpdateListener(Object host) {
        this.host = host;
    }
}
