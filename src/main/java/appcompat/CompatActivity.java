/*
 * Fragment activity whose action bar and menu invalidation go through an ActionBarDelegate, so the
 * fragment host's menu refreshes also reach it.
 */
package appcompat;

import core.SupportActionBar;
import fragments.FragmentActivity;

public class CompatActivity extends FragmentActivity {
    public final ActionBarDelegate delegate = new ActionBarDelegate(this);

    public ActionBarDelegate getDelegate() {
        return delegate;
    }

    public SupportActionBar getSupportActionBar() {
        delegate.ensureSubDecor();
        return delegate.actionBar;
    }

    @Override
    public void invalidateOptionsMenu() {
        delegate.invalidateOptionsMenu();
    }
}
