/*
 * Adapts the shared episode list adapter for the listening-history screen. Each row's download
 * button becomes a delete button that reports the clicked episode to a listener the screen sets.
 * The header view the screen supplies gets a pluralized item count whenever it is bound. The two
 * setters at the end turn the screen's purchase state and player episode into the base adapter's
 * own calls.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton;
import fm.welvilin.audiobook.radio.podcastz.R;

import javax.inject.Inject;

public final class HistoryAdapter extends EpisodeAdapter {

    /**
     * Set by the screen before it is added as a header; onBindViewHolder writes the item count
     * into it.
     */
    public View mHeaderView;

    public HistoryAdapter.DeleteHistoryListener deleteHistoryListener;

    public interface DeleteHistoryListener {
        void onDeleteClick(View view, Episode ep);
    }

    @Inject
    public HistoryAdapter() {
        super();
    }

    @Override
    public void convert(final BaseViewHolder helper, final Episode item) {
        super.convert(helper, item);

        if (item == null) {
            return;
        }

        ProgressImageButton deleteBtn = helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.image_view_download);

        deleteBtn.setImageResource(R.drawable.a8m);
        deleteBtn.setContentDescription(deleteBtn.getContext().getString(R.string.ic));
        deleteBtn.setOnClickListener(v -> {
            if (deleteHistoryListener != null) {
                deleteHistoryListener.onDeleteClick(v, item);
            }
        });
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The quantity and the format argument are both the data size, so 3 history items select
        // the plural form for 3 and print 3.
        if (holder.getItemViewType() == HEADER_VIEW) {
            if(mHeaderView != null) {
                TextView title = mHeaderView.findViewById(fm.welvilin.audio.radio.podcast.R.id.text_list_count);
                if (title != null) {
                    Resources resources = mHeaderView != null ? mHeaderView.getResources() : null;
                    title.setText(resources != null ? resources.getQuantityString(R.plurals.h, getData().size(), getData().size()) : null);
                }
            }
        }
    }


    /** The purchases that unlock locked episodes (HistoryMoreActivity's download-state stream). */
    public void setState(purchase.PurchaseListState state) {
        setPurchasesListState(state);
    }

    /** Marks the player's current episode as the playing row. */
    public void setCurrentEpisode(app.playback.player.Episode2 episode) {
        // Anything that is not an Episode is passed on as null.
        setCurrentPlayingEpisode(episode instanceof Episode ? (Episode) episode : null);
    }
}
