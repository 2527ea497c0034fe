/*
 * Hosts the metro map WebView for one line type. onCreate takes the type from the arguments.
 * onCreateView turns the options menu on and starts a LocationTask thread if a location permission
 * is held; otherwise it requests both permissions with code 100. It then loads mrt.html with a
 * MainBridge attached. onRequestPermissionsResult starts the same task once that request returns
 * with a permission held. The options menu shows one item titled by the saved tag, and
 * TagMenuListener cycles it.
 */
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

import fragments.BaseFragment;

public class MrtFragment extends BaseFragment
{
    public WebView webView = null;
    /**
     * Only used when there are no arguments; arguments without "type" make Bundle.getString return
     * null.
     */
    public String type="TRTC";
    /**
     * Set to true by MainBridge.initComplete once the page has loaded.
     */
    public boolean initialized=false;
    public static MrtFragment newInstance(String type)
    {
        MrtFragment fragment = new MrtFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    public MrtFragment()
    {

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Empty results, as from a cancelled request, are ignored.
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
        // Returns false while the fragment has no context, instead of throwing.
        return getContext() != null && ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.arguments;
        if(arguments != null)
            type = arguments.getString("type");
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu)
    {
        // Clearing first keeps repeated invalidations from adding the item again.
        menu.clear();
        String tag = AppPreferences.instance.getString(type + "_tag", "time");
        // The title is the string resource named after the saved tag, so the default tag "time"
        // uses the resource named time.
        MenuItem menuItem = menu.add(getResources().getIdentifier(tag, "string", getActivity().getPackageName()));
        menuItem.setCheckable(false);
        menuItem.setChecked(false);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setOnMenuItemClickListener(new TagMenuListener(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,ViewGroup container)
    {
        View rootView=inflater.inflate(R.layout.fragment_mrt,container,false);

        if(!hasOptionsMenu)
        {
            hasOptionsMenu = true;
            if (isAdded() && !isHidden())
            {
                host.activity.invalidateOptionsMenu();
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
            // Request code 100 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        }

        webView=rootView.findViewById(R.id.webView);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Pinch zoom stays enabled with the on-screen buttons hidden; MainBridge.scrollTo ignores
        // requests while the page scale is not 1.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.addJavascriptInterface(new MainBridge(this),"Android_JSInterface");
        webView.loadUrl("file:///android_asset/mrt.html");

        return rootView;
    }
}
