package app.task;

import c0.t_2;

import com.ant.twmrt.R;

import navigation.NavigationController;

public final class FragmentTask implements Runnable
{
    public final int kind;
    public final t_2 fragment;

    public FragmentTask(int kind, t_2 fragment)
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
