/*
 * Runs after each fragment change to switch the toolbar between drawer indicator and back arrow.
 */
package drawer;

import navigation.NavigationController;

/** After a back-stack change: the drawer indicator while no detail page is open, else the back arrow. */
public final class DrawerListener implements Runnable {
    public final NavigationController controller;

    public DrawerListener(NavigationController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // backPolicy is enabled only while the host's back stack has entries.
        boolean detailOpen = controller.activity.getSupportFragmentManager().backPolicy.enabled;
        controller.toggle.setDrawerIndicatorEnabled(!detailOpen);
        if (detailOpen) {
            controller.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
