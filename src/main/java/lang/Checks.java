/*
 * Null guards: requireNonNull throws NullPointerException naming the value, while requireValid
 * throws IllegalStateException.
 */
package lang;

public final class Checks {
    public static void requireNonNull(Object value, String name) {
        if (value == null) {
            // For example, name "db" gives "db must not be null".
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void requireValid(Object value) {
        if (value == null) {
            throw new IllegalStateException("Required value was null.");
        }
    }
}
