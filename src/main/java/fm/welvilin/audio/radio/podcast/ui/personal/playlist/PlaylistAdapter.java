/*
 * Adapts the shared episode list for the playlist screen: EpisodeAdapter binds each row first,
 * then non-null rows get their drag_handle icon made visible. Placeholders are turned on, and
 * while action mode is open its menu item da gets a new title and icon.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.playlist;

import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;

import javax.inject.Inject;

public final class PlaylistAdapter extends EpisodeAdapter {

    /**
     * Public constructor
     */
    @Inject
    public PlaylistAdapter() {
    }

    @Override
    public boolean usePlaceHolder() {
        return true;
    }

    @Override
    public void convert(BaseViewHolder helper, Episode item) {
        super.convert(helper, item);

        // Null items can arrive because placeholders are on; such rows keep only the base binding
        // and their handle is left untouched.
        if (item == null) {
            return;
        }

        TypefaceIconView iconView = helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.drag_handle);
        iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateActionModePlaylistState() {
        // Shows the playlist variant of the action mode menu item
        if (actionMode != null) {
            MenuItem menuItem = null;
            // A missing menu or a missing item leaves the menu as it was.
            if (actionMode != null && actionMode.getMenu() != null) {
                menuItem = actionMode.getMenu().findItem(R.id.da);
            }

            if (menuItem != null) {
                menuItem.setTitle(R.string.a9g);
            }
            if (menuItem != null) {
                menuItem.setIcon(R.drawable.a_1);
            }
        }
    }
}
