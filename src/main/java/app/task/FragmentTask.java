/*
 * Shows the given fragment in R.id.container through the navigation activity's fragment host,
 * keeping the current fragment on the back stack.
 */
package app.task;

import fragments.BaseFragment;

import com.ant.twmrt.R;

import navigation.NavigationController;

public final class FragmentTask implements Runnable
{
    public final int kind;
    public final BaseFragment fragment;

    public FragmentTask(int kind, BaseFragment fragment)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        NavigationController.instance.activity.getSupportFragmentManager().show(R.id.container, fragment, true);
    }
}
