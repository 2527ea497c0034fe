/*
 * Handles both toolbar navigation clicks and drawer item picks. A navigation click acts as back
 * when the drawer indicator is off, and otherwise opens or closes the drawer; a drawer pick
 * selects the page for the item id and closes the drawer.
 */
package drawer;

import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;

import navigation.NavigationController;

/** Kind 0: the toolbar's navigation button. Kind 1: a drawer item. */
public final class ToolbarClickListener implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final NavigationController controller;

    public ToolbarClickListener(int kind, NavigationController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // The indicator is off while a detail page is open, as DrawerListener sets it.
        if (!controller.toggle.isDrawerIndicatorEnabled()) {
            controller.handleBackPressed();
        } else if (controller.drawerLayout.isDrawerVisible(GravityCompat.START)) {
            controller.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            controller.drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        controller.selectPage(item.getItemId());
        controller.drawerLayout.closeDrawer(GravityCompat.START);
        // true marks the item as the selected one.
        return true;
    }
}
