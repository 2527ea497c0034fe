/*
 * Click listener that, whatever its kind, starts an update check from the fragment's activity with
 * an UpdateListener for that activity.
 */
package app.action;

import android.view.View;

import app.transit.ClockFragment;

import com.ant.twmrt.SplashActivity;

import listener.UpdateListener;

public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final ClockFragment fragment;

    public ClickAction(int kind, ClockFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Needs the fragment attached, else getActivity returns null.
        SplashActivity.startUpdateCheck(fragment.getActivity(), true, new UpdateListener(fragment.getActivity()));
    }
}
