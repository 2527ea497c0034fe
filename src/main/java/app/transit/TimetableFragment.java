/*
 * Shows a timetable for one line type and set of station ids. onCreate reads type and ids from the
 * arguments. onCreateView looks up the last selected index saved under a key built from type, "_"
 * and ids. It then loads time.html with type, ids and idx as query parameters and attaches a
 * TimeBridge, so the page can save new choices and query the database.
 */
package app.transit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.prefs.AppPreferences;
import app.text.Strings;

import fragments.BaseFragment;

public class TimetableFragment extends BaseFragment
{
    public WebView webView = null;
    public String type;
    public String ids;

    public TimetableFragment()
    {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.arguments;
        if(arguments != null)
        {
            type = arguments.getString("type");
            ids = arguments.getString("ids");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,ViewGroup container)
    {
        View rootView=inflater.inflate(R.layout.fragment_timetable,container,false);

        String key = Strings.concatAll(type, "_", ids);
        // Defaults to "0" when nothing is saved for this type and set of stations.
        String idxstr = AppPreferences.instance.getString(key, String.valueOf(0));
        int idx=0;
        try
        {
            // Stored text that does not parse leaves idx at 0; a stored "2" gives idx 2.
            idx=Integer.parseInt(idxstr);
        }
        catch(Exception ex)
        {
            // keep the first entry when no valid index is stored
        }
        webView=rootView.findViewById(R.id.webView);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new TimeBridge(),"Android_JSInterface");
        // For example, type TRTC, ids R10 and idx 2 give "time.html?type=TRTC&ids=R10&idx=2".
        String url=String.format("file:///android_asset/time.html?type=%s&ids=%s&idx=%d",type,ids,idx);
        webView.loadUrl(url);
        return rootView;
    }
}
