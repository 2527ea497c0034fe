/*
 * Shows one fragment at a time and keeps a history of the fragments it covered. show pushes the
 * current fragment or clears the history, popBackStackNow restores the last one, and every attach
 * updates the back entry, the menu and the drawer listeners.
 */
package fragments;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.back.BackPressDispatcher;
import app.fragment.WrongContainerException;
import collections.BackStack;

/** Shows one fragment at a time in a FrameLayout and keeps the ones it covers for back. */
public final class FragmentHost {
    public final FragmentActivity activity;
    public final BackPressDispatcher fallbackDispatcher;
    public final BackEntry backPolicy = new BackEntry(0, this);
    public final BackStack<PermissionResultListener> permissionListeners = new BackStack<>();
    public final ArrayList<BaseFragment> backStack = new ArrayList<>();
    public ArrayList<Runnable> drawerListeners;
    public ViewGroup container;

    public FragmentHost(FragmentActivity activity) {
        this.activity = activity;
        fallbackDispatcher = activity.backDispatcher;
        // Registered at construction, so back handling sees this host from the start, disabled
        // until history exists.
        fallbackDispatcher.callbacks.add(backPolicy);
    }

    public void show(int containerId, BaseFragment fragment, boolean addToBackStack) {
        ViewGroup view = activity.findViewById(containerId);
        if (!(view instanceof FrameLayout)) {
            throw new WrongContainerException(fragment, view, 1);
        }
        // Example: show A without back, then B with back, gives history [A]; popping reattaches A
        // with history empty and back off.
        if (!permissionListeners.isEmpty() && addToBackStack) {
            backStack.add((BaseFragment) permissionListeners.get(0));
        } else if (!addToBackStack) {
            backStack.clear();
        }
        container = view;
        attach(fragment);
    }

    public void popBackStackNow() {
        if (!backStack.isEmpty()) {
            // The fragment shown before the pop is dropped, not pushed.
            attach(backStack.remove(backStack.size() - 1));
        }
    }

    public void setBackEnabled(boolean enabled) {
        // Back is claimed only while there is history to return to.
        backPolicy.enabled = enabled && !backStack.isEmpty();
        fallbackDispatcher.updateEnabledState();
    }

    private void attach(BaseFragment fragment) {
        permissionListeners.clear();
        container.removeAllViews();
        fragment.host = this;
        if (!fragment.created) {
            fragment.created = true;
            // onCreate runs once per instance; onCreateView below runs on every attach.
            fragment.onCreate(null);
        }
        permissionListeners.add(fragment);
        container.addView(fragment.onCreateView(LayoutInflater.from(activity), container));
        // Done before the listeners run so DrawerListener reads the new enabled state.
        setBackEnabled(true);
        activity.invalidateOptionsMenu();
        if (drawerListeners != null) {
            for (Runnable listener : drawerListeners) {
                listener.run();
            }
        }
    }
}
