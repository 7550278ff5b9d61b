/*
 * Popup menu listener that calls onCoverMenuItemSelected with an id fixed at construction and the
 * clicked MenuItem.
 */
package app.model.state;

import android.view.MenuItem;
import android.widget.PopupMenu;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final PersonalEditActivity activity;
    private final int menuItemId;

    public MenuItemClickListener(PersonalEditActivity personalEditActivity, int i) {
        this.activity = personalEditActivity;
        this.menuItemId = i;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The activity's boolean goes back to PopupMenu, where true means the click was handled.
        return this.activity.onCoverMenuItemSelected(this.menuItemId, menuItem);
    }
}
