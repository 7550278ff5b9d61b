/*
 * Shows episodes in a RecyclerView, one row per entry in the episodes list, each row displaying
 * that episode's title. onCreateViewHolder inflates a row, and ChannelViewHolder binds its views
 * through ButterKnife. onBindViewHolder then sets the title and attaches a
 * PlaylistChannelClickListener that carries this adapter, the holder and the position. The list is
 * final and public, and the adapter itself never adds to it, so it stays empty until it is changed
 * from outside.
 */
package fm.welvilin.audio.radio.podcast.ui.play.playlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.playlist.PlaylistChannelClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EpisodePlayerListAdapter extends RecyclerView.Adapter {

    @Inject
    public EpisodePlayerListAdapter() {
    }

    /**
     * getItemCount returns the size of this list, so a row exists only for each entry present
     * here.
     */
    public final List<Episode> episodes = new ArrayList<>();

    public void onEpisodeClick(EpisodePlayerListAdapter.ChannelViewHolder holder, int position, View view) {
    }

    @Override
    public int getItemCount() {
        return this.episodes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        ChannelViewHolder holder = (ChannelViewHolder) recyclerViewHolder;
        List<Episode> episodes = this.episodes;
        // Any position outside the list is skipped, which leaves a recycled row's earlier title
        // and listener in place.
        if (episodes != null && position >= 0 && position < episodes.size()) {
            Episode episode = this.episodes.get(position);
            try {
                holder.title.setText(episode.getTitle());
                // The position is captured into the listener at bind time.
                holder.contentView.setOnClickListener(new PlaylistChannelClickListener(this, holder, position));
            } catch (NullPointerException e) {
                e.getMessage();
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // attachToRoot is false because RecyclerView adds the row itself; the second parameter is
        // the view type and is ignored, so every row uses the same layout.
        View inflated = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.id, parent, false);
        RecyclerView.ViewHolder holder = new ChannelViewHolder(inflated);
        return holder;
    }


    public static class ChannelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ap2)
        public TextView title;

        @BindView(R.id.a0n)
        public View contentView;

        public ChannelViewHolder(View view) {
            super(view);
            // Fills title and contentView from the row view, so both ids must exist in the
            // inflated layout.
            ButterKnife.bind(this, view);
        }
    }
}
