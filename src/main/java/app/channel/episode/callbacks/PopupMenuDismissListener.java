/*
 * When the menu given at construction is dismissed, its item click listener is cleared. Dismissals
 * of any other menu are ignored.
 */
package app.channel.episode.callbacks;

import androidx.appcompat.widget.PopupMenu;

public final class PopupMenuDismissListener implements PopupMenu.OnDismissListener {
    public final PopupMenu menu;

    public PopupMenuDismissListener(PopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onDismiss(PopupMenu it) {
        if(it == this.menu) {
            this.menu.setOnMenuItemClickListener(null);
        }

    }
}
