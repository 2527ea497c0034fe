/*
 * Activity that owns a FragmentHost and builds the options menu from the shown fragment.
 */
package fragments;

import android.view.Menu;

import compat.AppContext;

/** Activity that hosts fragments; shown fragments with a menu fill the options menu. */
public class FragmentActivity extends AppContext {
    public final FragmentHost fragmentHost = new FragmentHost(this);

    public FragmentHost getSupportFragmentManager() {
        return fragmentHost;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Iterates a copy so changes to the host during menu building do not disturb the loop.
        for (PermissionResultListener listener : fragmentHost.permissionListeners.toList()) {
            BaseFragment fragment = (BaseFragment) listener;
            if (fragment.hasOptionsMenu) {
                fragment.onCreateOptionsMenu(menu);
            }
        }
        return true;
    }
}
