/*
 * Lightweight fragment base driven by FragmentHost, which sets host, calls onCreate once per
 * instance and onCreateView on every show. Activity, context and resources all come from host, so
 * they are unavailable before the first show.
 */
package fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

/** Fragment base: its arguments, whether it has a menu, and the host it was shown in. */
public abstract class BaseFragment implements PermissionResultListener {
    public Bundle arguments;
    public boolean hasOptionsMenu;
    public FragmentHost host;
    public boolean created;

    public void onCreate(Bundle savedInstanceState) {
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public void onCreateOptionsMenu(Menu menu) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public final void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public final FragmentActivity getActivity() {
        return host == null ? null : host.activity;
    }

    public final Context getContext() {
        return getActivity();
    }

    public final Resources getResources() {
        // Throws NullPointerException before the fragment is shown, since getActivity is then
        // null.
        return getActivity().getResources();
    }

    public final boolean isAdded() {
        // True only for the fragment currently shown, since the host keeps just that one in
        // permissionListeners.
        return host != null && host.permissionListeners.contains(this);
    }

    public final boolean isHidden() {
        return false;
    }
}
