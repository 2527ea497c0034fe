/*
 * Sends a back press to the most recently added enabled entry in a stack, or runs a fallback
 * runnable when no entry is enabled. On API 33 and up the constructor builds a platform back
 * callback. updateEnabledState keeps that callback registered with the dispatcher only while at
 * least one entry is enabled. Entries of kind 0 drive a FragmentHost; every other kind pops the
 * latest record of a FragmentManagerImpl. Registration has no effect until the dispatcher field
 * has been assigned.
 */
package app.back;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import fragments.BackEntry;
import fragments.FragmentHost;

import java.util.Iterator;
import java.util.ListIterator;

import lang.Checks;
import navigation.BackStackRecord;
import navigation.HostHolder;
import nav.FragmentManagerImpl;
import collections.BackStack;

public final class BackPressDispatcher {
    public final Runnable fallbackAction;
    public final BackStack callbacks;
    /**
     * Result of the last scan in updateEnabledState, kept so registration is only touched when the
     * answer flips.
     */
    public boolean hasEnabledCallbacks;
    /**
     * Stays null until assigned from outside; while null, updateRegistration does nothing.
     */
    public OnBackInvokedDispatcher dispatcher;
    public OnBackInvokedCallback backCallback;
    /**
     * Tracks whether backCallback is currently registered, so a register or unregister is never
     * issued twice in a row.
     */
    public boolean registered;
    public BackEntry pendingEntry;

    public BackPressDispatcher(Runnable fallbackAction) {
        this.fallbackAction = fallbackAction;
        callbacks = new BackStack();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 34 and up builds the callback from four handlers and API 33 from one; below 33
            // backCallback stays null, so updateRegistration never registers anything.
            backCallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? BackCallbackFactory34.INSTANCE.createCallback(new DispatchAction(this, 0), new DispatchAction(this, 1), new DispatchCallback(this, 0), new DispatchCallback(this, 1)) : BackCallbackFactory33.INSTANCE.createCallback(new DispatchCallback(this, 2));
        }
    }

    public final void dispatchBack() {
        BackStack stack = callbacks;
        // The most recently added enabled callback handles the back press.
        ListIterator iterator = stack.listIterator(stack.top);
        BackEntry entry = null;
        // Walks backward from the top, so the first enabled entry found wins; with entries [A
        // enabled, B disabled, C enabled], C handles the press.
        while (iterator.hasPrevious()) {
            BackEntry e = (BackEntry) iterator.previous();
            if (e.enabled) {
                entry = e;
                break;
            }
        }
        // Cleared on every dispatch, whether or not an entry is found.
        pendingEntry = null;
        if (entry == null) {
            fallbackAction.run();
            return;
        }
        switch (entry.kind) {
            case 0:
                FragmentHost host = (FragmentHost) entry.owner;
                host.setBackEnabled(true);
                // The host's policy decides whether the host pops its own back stack or hands the
                // press to its fallback dispatcher.
                if (host.backPolicy.enabled) {
                    host.popBackStackNow();
                } else {
                    host.fallbackDispatcher.dispatchBack();
                }
                return;
            default:
                FragmentManagerImpl fm = ((HostHolder) entry.owner).manager;
                // With nothing pending, the press is consumed and nothing else happens.
                if (!fm.pending.isEmpty()) {
                    BackStackRecord latest = fm.peekRecord();
                    Checks.requireValid(latest);
                    // executePending runs only when popRecord reports that the record was popped.
                    if (fm.popRecord(latest.state.id, true, false)) {
                        fm.executePending();
                    }
                }
        }
    }

    /**
     * Registers at priority 0 when entries become enabled and unregisters when none remain;
     * repeated calls with the same value change nothing.
     */
    public final void updateRegistration(boolean hasEnabled) {
        OnBackInvokedDispatcher dispatcher = this.dispatcher;
        OnBackInvokedCallback callback = backCallback;
        if (dispatcher != null && callback != null) {
            BackCallbackFactory33 factory = BackCallbackFactory33.INSTANCE;
            if (hasEnabled && !registered) {
                factory.registerCallback(dispatcher, 0, callback);
                registered = true;
            } else if (!hasEnabled && registered) {
                factory.unregisterCallback(dispatcher, callback);
                registered = false;
            }
        }
    }

    /**
     * Rescans the whole stack for any enabled entry. For example, enabling the first entry turns
     * false into true and registers the callback on API 33 and up.
     */
    public final void updateEnabledState() {
        boolean old = hasEnabledCallbacks;
        boolean found = false;
        BackStack stack = callbacks;
        // A null or empty stack leaves found false, which unregisters the callback if it was
        // registered.
        if (stack != null && !stack.isEmpty()) {
            Iterator iterator = stack.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                BackEntry entry = (BackEntry) iterator.next();
                if (entry.enabled) {
                    found = true;
                    break;
                }
            }
        }
        hasEnabledCallbacks = found;
        if (hasEnabledCallbacks != old && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            updateRegistration(hasEnabledCallbacks);
        }
    }
}
