package app.transit;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.location.LocationTask;
import app.prefs.AppPreferences;

import c0.t_2;

public class MrtFragment extends t_2
{
    public WebView webView = null;
    public String type="TRTC";
    public boolean initialized=false;
    public static MrtFragment newInstance(String type)
    {
        MrtFragment fragment = new MrtFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.M(args);
        return fragment;
    }
    public MrtFragment()
    {

    }

    @Override
    public final void B(int requestCode, String[] permissions, int[] grantResults)
    {
        if (grantResults.length < 1)
            return;
        if (requestCode == 100)
            if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) || hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
            {
                android.util.Log.v("TTTTT", "AutoMyLocation");
                new Thread(new LocationTask(13, this)).start();
            }
    }

    public final boolean hasPermission(String permission)
    {
        return i() != null && ContextCompat.checkSelfPermission(i(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void u(Bundle savedInstanceState)
    {
        super.u(savedInstanceState);
        Bundle arguments = this.n;
        if(arguments != null)
            type = arguments.getString("type");
    }

    @Override
    public final void v(Menu menu)
    {
        menu.clear();
        String tag = AppPreferences.instance.getString(type + "_tag", "time");
        MenuItem menuItem = menu.add(l().getIdentifier(tag, "string", g().getPackageName()));
        menuItem.setCheckable(false);
        menuItem.setChecked(false);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setOnMenuItemClickListener(new TagMenuListener(this));
    }

    @Override
    public final View w(LayoutInflater inflater,ViewGroup container)
    {
        View rootView=inflater.inflate(2131427380,container,false);

        if(!K)
        {
            K = true;
            if (o() && !p())
            {
                B.s.invalidateOptionsMenu();
            }
        }

        Log.v("TTTTT","initGPS()");
        if(hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) || hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
        {
            android.util.Log.v("TTTTT", "AutoMyLocation");
            new Thread(new LocationTask(13, this)).start();
        }
        else
        {
            ActivityCompat.requestPermissions(g(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        }

        webView=(WebView)rootView.findViewById(R.id.webView);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.addJavascriptInterface(new MainBridge(this),"Android_JSInterface");
        webView.loadUrl("file:///android_asset/mrt.html");

        return rootView;
    }
}
