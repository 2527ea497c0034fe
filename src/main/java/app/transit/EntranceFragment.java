package app.transit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import c0.t_2;

public class EntranceFragment extends t_2
{
    public WebView webView = null;
    public String type;
    public String ids;

    public EntranceFragment()
    {

    }

    @Override
    public final void u(Bundle savedInstanceState)
    {
        super.u(savedInstanceState);
        Bundle arguments = this.n;
        if(arguments != null)
        {
            type = arguments.getString("type");
            ids = arguments.getString("ids");
        }
    }

    @Override
    public final View w(LayoutInflater inflater,ViewGroup container)
    {
        View rootView=inflater.inflate(2131427379,container,false);

        webView=(WebView)rootView.findViewById(R.id.webView);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new SqlBridge(),"Android_JSInterface");
        String url=String.format("file:///android_asset/entrance.html?type=%s&ids=%s",type,ids);
        webView.loadUrl(url);
        return rootView;
    }
}
