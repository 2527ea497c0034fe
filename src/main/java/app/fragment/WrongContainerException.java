/*
 * Reports an attempt to place a fragment into an unsuitable container, keeping both the fragment
 * and the container for the caller.
 */
package app.fragment;

import android.view.ViewGroup;

import fragments.PermissionResultListener;

public final class WrongContainerException extends FragmentException {
    public final ViewGroup container;

    public WrongContainerException(PermissionResultListener fragment, ViewGroup container, int reason) {
        // A reason of 1 gives the not-a-FragmentContainerView message; any other value gives the
        // <fragment>-tag message.
        super(fragment, reason == 1 ?
                "Attempting to add fragment " + fragment + " to container " + container
                + " which is not a FragmentContainerView"
                : "Attempting to use <fragment> tag to add fragment " + fragment + " to container "
                + container);
        this.container = container;
    }
}
