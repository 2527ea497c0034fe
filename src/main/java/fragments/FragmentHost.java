package fragments;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.back.BackPressDispatcher;
import app.fragment.WrongContainerException;
import c0.t_2;
import collections.BackStack;
import i.i_2;

/** Shows one fragment at a time in a FrameLayout and keeps the ones it covers for back. */
public final class FragmentHost {
    public final i_2 s;
    public final BackPressDispatcher fallbackDispatcher;
    public final BackEntry backPolicy = new BackEntry(0, this);
    public final BackStack<PermissionResultListener> permissionListeners = new BackStack<>();
    public final ArrayList<t_2> backStack = new ArrayList<>();
    public ArrayList<Runnable> drawerListeners;
    public ViewGroup container;

    public FragmentHost(i_2 activity) {
        s = activity;
        fallbackDispatcher = activity.backDispatcher;
        fallbackDispatcher.callbacks.add(backPolicy);
    }

    public void show(int containerId, t_2 fragment, boolean addToBackStack) {
        ViewGroup view = s.findViewById(containerId);
        if (!(view instanceof FrameLayout)) {
            throw new WrongContainerException(fragment, view, 1);
        }
        if (!permissionListeners.isEmpty() && addToBackStack) {
            backStack.add((t_2) permissionListeners.get(0));
        } else if (!addToBackStack) {
            backStack.clear();
        }
        container = view;
        attach(fragment);
    }

    public void popBackStackNow() {
        if (!backStack.isEmpty()) {
            attach(backStack.remove(backStack.size() - 1));
        }
    }

    public void setBackEnabled(boolean enabled) {
        backPolicy.enabled = enabled && !backStack.isEmpty();
        fallbackDispatcher.updateEnabledState();
    }

    private void attach(t_2 fragment) {
        permissionListeners.clear();
        container.removeAllViews();
        fragment.B = this;
        if (!fragment.created) {
            fragment.created = true;
            fragment.u(null);
        }
        permissionListeners.add(fragment);
        container.addView(fragment.w(LayoutInflater.from(s), container));
        setBackEnabled(true);
        s.invalidateOptionsMenu();
        if (drawerListeners != null) {
            for (Runnable listener : drawerListeners) {
                listener.run();
            }
        }
    }
}
