/*
 * Shows the station entrance page. onCreate reads type and ids from the fragment arguments.
 * onCreateView then loads a bundled HTML asset in a WebView with JavaScript on, passes both values
 * as query parameters, and exposes a SqlBridge as Android_JSInterface so the page can run queries.
 */
package app.transit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import fragments.BaseFragment;

public class EntranceFragment extends BaseFragment
{
    public WebView webView = null;
    public String type;
    public String ids;

    public EntranceFragment()
    {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.arguments;
        // Without arguments, type and ids stay null and String.format writes them into the URL as
        // the text "null".
        if(arguments != null)
        {
            type = arguments.getString("type");
            ids = arguments.getString("ids");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,ViewGroup container)
    {
        View rootView=inflater.inflate(R.layout.fragment_entrance,container,false);

        webView=rootView.findViewById(R.id.webView);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new SqlBridge(),"Android_JSInterface");
        // The values go in as they are: type TRTC and ids R10 give
        // "entrance.html?type=TRTC&ids=R10".
        String url=String.format("file:///android_asset/entrance.html?type=%s&ids=%s",type,ids);
        webView.loadUrl(url);
        return rootView;
    }
}
