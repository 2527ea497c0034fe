/*
 * Holds the methods that the JavaScript of MrtFragment's map page calls through
 * Android_JSInterface. The page reports it is ready and fetches its starting type, stations and
 * tag. It also saves station choices, runs database queries, and asks to open the timetable, the
 * entrance page or another line. Calls arrive on the WebView's JavaScript thread, so anything that
 * changes fragments or views is handed to UiTasks.runOnUi. Preference keys are the line type plus
 * "_ids" or "_tag", and MrtFragment and TagMenuListener use the same keys.
 */
package app.transit;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import app.data.Database;
import navigation.NavigationController;
import app.page.PageTask;
import app.prefs.AppPreferences;
import app.task.FragmentTask;
import app.text.Strings;
import app.ui.UiTasks;

import fragments.BaseFragment;
import fragments.FragmentActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class MainBridge
{
    /**
     * Supplies the line type for preference keys, the activity for UI tasks and the WebView that
     * ScrollRunnable scrolls.
     */
    public final MrtFragment fragment;

    public MainBridge(MrtFragment fragment)
    {
        this.fragment=fragment;
    }

    @JavascriptInterface
    public void initComplete()
    {
        fragment.initialized=true;
    }

    @JavascriptInterface
    public String initData()
    {
        String ids=AppPreferences.instance.getString(fragment.type + "_ids", "");
        // An empty string means no saved choice, so each known line gets a default station list;
        // any other type keeps empty ids.
        if ("".equals(ids))
        {
            if ("TRTC".equals(fragment.type))
            {
                ids="R10,BL12";
            }
            if ("TYMC".equals(fragment.type))
            {
                ids="A1";
            }
            if ("KRTC".equals(fragment.type))
            {
                ids="R11";
            }
        }
        // Defaults to "time", the same default that MrtFragment and TagMenuListener use.
        String tag = AppPreferences.instance.getString(fragment.type + "_tag", "time");
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("type", fragment.type);
            jsonObject.put("ids", ids);
            jsonObject.put("tag", tag);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        android.util.Log.v("TTTTT","initData="+jsonObject.toString());
        // If a put fails, the object is still returned with the fields added before the failure.
        return jsonObject.toString();
    }

    @JavascriptInterface
    public void clickStation(String ids)
    {
        // The key is built from the fragment type and the "_ids" suffix, as in initData, so the
        // next page load starts with these stations.
        String key = Strings.append(new StringBuilder(), fragment.type, "_ids");
        AppPreferences.instance.putString(key, ids);
    }

    @JavascriptInterface
    public String executeSQL(String sql)
    {
        return Database.instance.query(sql).toString();
    }

    @JavascriptInterface
    public void gotoTimetale(String type,String ids)
    {
        BaseFragment frag=new TimetableFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("ids",ids);
        frag.setArguments(bundle);
        // The fragment is built here on the JavaScript thread, but the FragmentTask that shows it
        // runs on the UI thread.
        UiTasks.runOnUi(fragment.getActivity(),new FragmentTask(9,frag));
    }

    @JavascriptInterface
    public void gotoEntrance(String type,String ids)
    {
        BaseFragment frag=new EntranceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("ids",ids);
        frag.setArguments(bundle);
        UiTasks.runOnUi(fragment.getActivity(),new FragmentTask(10,frag));
    }

    @JavascriptInterface
    public void scrollTo(int x,int y,float width,float height,float scale)
    {
        // Density converts page coordinates into device pixels inside ScrollRunnable.
        float density = fragment.getActivity().getResources().getDisplayMetrics().density;
        // only scroll when the page is not zoomed
        if(scale!=1)
            return;
        // Scale is always 1 here, so the scroll offset only depends on position, size and density.
        UiTasks.runOnUi(fragment.getActivity(),new ScrollRunnable(this,x,width,density,scale,y,height));
    }

    @JavascriptInterface
    public void gotoPage(String type,String ids)
    {
        NavigationController instance=NavigationController.instance;

        // Collects the navigation menu titles in order for PageTask.
        ArrayList<String> list=new ArrayList<String>();
        for (int i = 0; i < instance.navigationView.getMenu().size(); i++)
        {
            list.add(instance.navigationView.getMenu().getItem(i).getTitle().toString());
        }
        String key;
        Resources resources = fragment.getActivity().getResources();
        // Empty ids leave the saved choice for that type untouched, so the target page opens with
        // its previous stations.
        if(ids.length()>0)
        {
            key=Strings.concat(type, "_ids");
            AppPreferences.instance.putString(key, ids);
        }
        FragmentActivity activity=fragment.getActivity();
        UiTasks.runOnUi(activity,new PageTask(type, list, resources));
    }
}
