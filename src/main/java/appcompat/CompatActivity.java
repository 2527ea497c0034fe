package appcompat;

import core.SupportActionBar;
import i.i_2;

public class CompatActivity extends i_2 {
    public final ActionBarDelegate delegate = new ActionBarDelegate(this);

    public Object getDelegate() {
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
