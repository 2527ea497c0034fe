/*
 * Cycles the map page's display tag each time the options item is clicked. It picks the tag list
 * for the fragment's line type, moves to the next entry and retitles the item. It then saves the
 * new tag under the type's "_tag" key and tells the page through JSInterface_setTag.
 */
package app.transit;

import android.view.MenuItem;

import app.prefs.AppPreferences;
import app.text.Strings;
import app.update.UpdateConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TagMenuListener implements MenuItem.OnMenuItemClickListener
{
    public final MrtFragment fragment;

    public TagMenuListener(MrtFragment f)
    {
        fragment=f;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        String key = Strings.append(new StringBuilder(), fragment.type, "_tag");
        String tag = AppPreferences.instance.getString(fragment.type + "_tag", "time");
        List<String> keys=null;
        if (fragment.type.equalsIgnoreCase("TRTC"))
        {
            keys=new ArrayList<String>(Arrays.asList(app.update.UpdateConfig.sortKeys));
        }
        else if (fragment.type.equalsIgnoreCase("TYMC"))
        {
            keys=new ArrayList<String>(Arrays.asList(app.update.UpdateConfig.basicSortKeys));
        }
        else if (fragment.type.equalsIgnoreCase("KRTC"))
        {
            keys=new ArrayList<String>(Arrays.asList(app.update.UpdateConfig.defaultSortKeys));
        }
        // advance to the next tag, wrapping around at the end of the list
        int idx = keys.indexOf(tag);
        String nextTag = keys.get((idx + 1) % keys.size());
        item.setTitle(fragment.getResources().getIdentifier(nextTag, "string", fragment.getActivity().getPackageName()));
        AppPreferences.instance.putString(key, nextTag);
        fragment.webView.loadUrl("javascript:JSInterface_setTag('" + nextTag + "')");
        // Returning false lets the menu's normal click handling continue.
        return false;
    }
}
