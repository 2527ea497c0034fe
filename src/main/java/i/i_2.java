package i;

import android.view.Menu;

import c0.t_2;
import compat.AppContext;
import fragments.FragmentHost;
import fragments.PermissionResultListener;

/** Activity that hosts fragments; shown fragments with a menu fill the options menu. */
public class i_2 extends AppContext {
    public final FragmentHost fragmentHost = new FragmentHost(this);

    public FragmentHost getSupportFragmentManager() {
        return fragmentHost;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (PermissionResultListener listener : fragmentHost.permissionListeners.toList()) {
            t_2 fragment = (t_2) listener;
            if (fragment.K) {
                fragment.v(menu);
            }
        }
        return true;
    }
}
