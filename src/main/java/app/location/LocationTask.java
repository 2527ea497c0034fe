/*
 * Finds the station of the fragment's type nearest the device's last known position and stores its
 * ids in preferences. It then reloads the fragment's web view on the UI thread; kind 14 is that
 * reload step.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.data.Database;
import app.prefs.AppPreferences;
import app.transit.MrtFragment;
import app.ui.UiTasks;

import org.json.JSONArray;

public final class LocationTask implements Runnable
{
    public final int kind;
    public final MrtFragment fragment;

    public LocationTask(int kind, MrtFragment fragment)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        if (kind == 14)
        {
            fragment.webView.reload();
            return;
        }
        Location location;
        try
        {
            LocationManager manager = (LocationManager) fragment.getActivity().getSystemService(Context.LOCATION_SERVICE);
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null)
            {
                // The network provider is used only when GPS has no cached fix.
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
        catch (SecurityException e)
        {
            // Without location permission nothing happens.
            return;
        }
        if (location == null)
        {
            return;
        }
        // Coordinates arrive as text, so CAST makes them REAL; the score is squared degrees, e.g.
        // from (25.0, 121.5) a station at (25.1, 121.5) scores 0.01.
        JSONArray rows = Database.instance.query("SELECT ids FROM station,(SELECT CAST(? AS REAL) a,CAST(? AS REAL) b) WHERE type=? ORDER BY (lat-a)*(lat-a)+(lng-b)*(lng-b) LIMIT 1",
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), fragment.type);
        if (rows.length() == 0)
        {
            return;
        }
        AppPreferences.instance.putString(fragment.type + "_ids", rows.optJSONObject(0).optString("ids"));
        if (fragment.initialized)
        {
            // Before the fragment is initialized, only the preference is written.
            UiTasks.runOnUi(fragment.getActivity(), new LocationTask(14, fragment));
        }
    }
}
