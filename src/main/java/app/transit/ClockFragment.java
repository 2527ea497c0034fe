/*
 * Inflates the clock layout, switches this fragment's options menu off, gathers five text views
 * into a static array shared by every instance, wires the button to a ClickAction and, when the
 * first text view was found, posts an ActivityTask to the UI thread.
 */
package app.transit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.action.ClickAction;
import app.back.ActivityTask;

import fragments.BaseFragment;
import fragments.FragmentActivity;

public class ClockFragment extends BaseFragment
{
    public Button button=null;
    /**
     * Static, so each onCreateView overwrites the slots and the array always holds the views of
     * the latest inflated layout; slot i holds the view whose id name is "textView" plus i+1, so
     * slot 0 holds textView1.
     */
    public static final TextView[] textViews=new TextView[5];

    public ClockFragment()
    {
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container)
    {
        View view=inflater.inflate(R.layout.fragment_clock,container,false);
        // The menu is only invalidated when the flag actually changes and the fragment is showing,
        // so the host menu is rebuilt without this fragment's items.
        if(hasOptionsMenu)
        {
            hasOptionsMenu = false;
            if (isAdded() && !isHidden())
            {
                host.activity.invalidateOptionsMenu();
            }
        }

        for(int i=0;i<textViews.length;i++)
        {
            String id="textView"+(i+1);
            // getIdentifier returns 0 for an unknown name, so a missing id leaves that slot
            // without a view; the check below guards slot 0.
            textViews[i] =view.findViewById(getResources().getIdentifier(id, "id", getActivity().getPackageName()));
        }

        button=view.findViewById(R.id.button);
        button.setOnClickListener(clickListener);
        FragmentActivity activity=getActivity();
        final TextView time=textViews[0];
        if (time != null)
        {
            app.ui.UiTasks.runOnUi(activity, new ActivityTask(activity, 1));
        }

        return view;
    }

    /**
     * Initialized at construction, so the listener exists before onCreateView attaches it.
     */
    public final ClickAction clickListener = new ClickAction(3, this);
}
