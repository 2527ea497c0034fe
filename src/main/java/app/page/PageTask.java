/*
 * Stores the chosen type in preferences, then switches navigation to the real-time arrival page,
 * found by its title.
 */
package app.page;

import android.content.res.Resources;

import app.prefs.AppPreferences;

import com.ant.twmrt.R;

import java.util.ArrayList;

import navigation.NavigationController;

public final class PageTask implements Runnable
{
    public final String type;
    public final ArrayList<String> titles;
    public final Resources resources;

    public PageTask(String type, ArrayList<String> titles, Resources resources)
    {
        this.type = type;
        this.titles = titles;
        this.resources = resources;
    }

    @Override
    public final void run()
    {
        AppPreferences.instance.putString("type", type);
        // The index is the title's position in titles; a missing title yields -1.
        NavigationController.instance.selectPage(titles.indexOf(resources.getString(R.string.nav_arrival_real_time)));
    }
}
