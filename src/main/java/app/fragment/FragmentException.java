/*
 * Unchecked exception that carries the fragment involved; the constructor rejects a null fragment
 * through Checks.requireNonNull before storing it.
 */
package app.fragment;

import fragments.PermissionResultListener;

import lang.Checks;

public abstract class FragmentException extends RuntimeException {
    public final PermissionResultListener fragment;

    public FragmentException(PermissionResultListener fragment, String msg) {
        super(msg);
        Checks.requireNonNull(fragment, "fragment");
        this.fragment = fragment;
    }
}
