package c0;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import fragments.FragmentHost;
import fragments.PermissionResultListener;
import i.i_2;

/** Fragment base: n arguments, K has a menu, B the host it was shown in. */
public abstract class t_2 implements PermissionResultListener {
    public Bundle n;
    public boolean K;
    public FragmentHost B;
    public boolean created;

    public void u(Bundle savedInstanceState) {
    }

    public abstract View w(LayoutInflater inflater, ViewGroup container);

    public void v(Menu menu) {
    }

    public void B(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        B(requestCode, permissions, grantResults);
    }

    public final void M(Bundle arguments) {
        n = arguments;
    }

    public final i_2 g() {
        return B == null ? null : B.s;
    }

    public final Context i() {
        return g();
    }

    public final Resources l() {
        return g().getResources();
    }

    public final boolean o() {
        return B != null && B.permissionListeners.contains(this);
    }

    public final boolean p() {
        return false;
    }
}
