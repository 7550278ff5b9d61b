/*
 * Shows the user's playlists as a draggable list, one row per PlaylistModel with a title, episode
 * count, cover and drag handle. The adapter inflates its row layout into AllPlaylistHolder, and
 * convert fills only such holders, finding each view by id on the row. A row tap goes to a
 * PlaylistItemClickListener built for that row's item.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.playlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.player.PlaylistModel;
import app.deeplink.AppUtils;
import app.playlist.consumer.PlaylistItemClickListener;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;

import javax.inject.Inject;

public final class AllPlaylistAdapter extends BaseItemDraggableAdapter<PlaylistModel, BaseViewHolder> {

    @Inject
    public AllPlaylistAdapter() {
        // Starts with no data (a null list); items are supplied later through the base adapter.
        super(R.layout.k2, null);
    }


    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new AllPlaylistHolder(getItemView(mLayoutResId, parent));
    }

    @Override
    public void convert(BaseViewHolder holder, final PlaylistModel item) {
        // The episode count is used twice below: to pick the plural form and as the number shown,
        // so a count of 1 selects the singular text.
        if (holder instanceof AllPlaylistHolder) {
            // The first row's drag handle is disabled and dimmed to 65% opacity. Every other row
            // gets an enabled handle at full opacity.
            int pos = ((AllPlaylistHolder) holder).getLayoutPosition();
            ((TypefaceIconView) holder.itemView.findViewById(R$id.drag_handle)).setEnabled(pos != 0);
            ((TypefaceIconView) holder.itemView.findViewById(R$id.drag_handle)).setAlpha(pos == 0 ? 0.65f : 1);
            // The default playlist is shown with a localized title
            ((TextView) holder.itemView.findViewById(R$id.text_view_title)).setText(item.getName().equals("_default") ?
                    holder.itemView.getContext().getString(R.string.ib) : item.getName());
            ((TextView) holder.itemView.findViewById(R$id.text_view_count)).setText(holder.itemView.getContext()
                    .getResources()
                    .getQuantityString(R.plurals.h, item.getEpisodeCount(), item.getEpisodeCount()));

            // The cover is center-cropped and set without Glide's transition animation.
            AppUtils.getGlideRequestManager(holder.itemView.getContext())
                    .load(item.getEpisodeCover())
                    .centerCrop()
                    .dontAnimate()
                    .into((ImageView) holder.itemView.findViewById(R$id.image_view_cover));
            // Each bind installs a new listener carrying this item, so a recycled row never keeps
            // the previous item's click.
            holder.itemView.setOnClickListener(new PlaylistItemClickListener(item));
        }
    }

    /**
     * Plain holder subclass that lets the instanceof check in convert recognise rows this adapter
     * created.
     */
    public final class AllPlaylistHolder extends BaseViewHolder {
        public AllPlaylistHolder(View view) {
            super(view);
        }
    }




}
