/*
 * Shows up to five episode summaries as rows with a title, duration, relative release date and
 * play icon, and highlights the row whose uri ends with selectedUri. Callers set episodes,
 * selectedUri, highlightPlay and tracker directly on the public fields before binding. Each bind
 * attaches click listeners that receive this adapter and the episode. Each bind also adds
 * unreported row views to reportedViews, tagged with their episode, so impressions can be read
 * back from that set later.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import app.tracking.TextClickListener;
import app.ui.click.FeaturedEpisodeAdapterClickListener;
import app.ui.click.FeaturedEpisodeClickListener;
import app.deeplink.AppUtils;
import app.util2.DateTimeUtils;
import app.util2.TimeFormatter;

public class FeaturedEpisodeAdapter extends RecyclerView.Adapter {

    public List<Summary> episodes = new ArrayList<>();

    public OnItemActionListener clickListener;

    /**
     * Item views whose bound summary has not reported an impression yet. Because this is a set, a
     * view that is bound again is stored only once.
     */
    public HashSet<View> reportedViews = new HashSet<>();

    /**
     * Compared with the last path segment of each episode uri, not with the full uri. While it is
     * null, this adapter never sets title colour or play pattern.
     */
    public String selectedUri;

    public boolean highlightPlay;

    public TextClickListener tracker;

    @Inject
    public FeaturedEpisodeAdapter() {}

    public interface OnItemActionListener {
        void onItemAction(View itemView, Summary summary);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at five: 8 episodes give 5 rows, 3 give 3, and an empty list gives 0.
        return episodes.size() <= 5 ? episodes.size() : 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2131493202, parent, false);
        return new FeaturedEpisodeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeaturedEpisodeViewHolder) {
            FeaturedEpisodeViewHolder viewHolder = (FeaturedEpisodeViewHolder) holder;

            // Guards against a list that was replaced or shrunk after the count was taken. A
            // skipped row keeps whatever its holder last showed.
            if (episodes == null || position < 0 || position >= episodes.size()) {
                return;
            }

            Summary episode = episodes.get(position);
            if (null == episode) {
                return;
            }

            if (null != selectedUri) {
                // getUri must not be null here, since lastIndexOf is called on its result.
                String uri = episode.getUri();

                // The episode id is the last path segment of its uri
                String episodeId = uri;
                int lastIndexOfDivider = uri.lastIndexOf("/");
                // For "a/b/42" the last slash is at index 3, so episodeId becomes "42". A uri with
                // no slash, or with only a leading slash, is compared whole.
                if (lastIndexOfDivider > 0) {
                    episodeId = uri.substring(lastIndexOfDivider + 1);
                }

                if (TextUtils.equals(selectedUri, episodeId)) {
                    viewHolder.title.setTextColor(ContextCompat.getColor(viewHolder.title.getContext(), R.color.kb));
                    // With highlightPlay set, the selected row gets the bj pattern. Otherwise it
                    // gets the same bi pattern as every unselected row.
                    if (highlightPlay) {
                        viewHolder.play.setPattern(viewHolder.play.getContext().getResources().getInteger(R.integer.bj));
                    } else {
                        viewHolder.play.setPattern(viewHolder.play.getContext().getResources().getInteger(R.integer.bi));
                    }
                } else {
                    // The theme attribute is resolved to a colour resource first, so unselected
                    // titles follow the current theme.
                    int color = AppUtils.getThemeResourceId(viewHolder.title.getContext(), R.attr.ej);
                    viewHolder.title.setTextColor(ContextCompat.getColor(viewHolder.title.getContext(), color));
                    viewHolder.play.setPattern(viewHolder.play.getContext().getResources().getInteger(R.integer.bi));
                }
            }

            viewHolder.title.setText(episode.getTitle());
            viewHolder.duration.setText(TimeFormatter.formatDuration(episode.getDuration(), true));
            viewHolder.update.setText(DateTimeUtils.formatRelativeDate(episode.getReleaseDate()));
            viewHolder.play.setOnClickListener(new FeaturedEpisodeClickListener(this, episode));
            viewHolder.itemView.setOnClickListener(new FeaturedEpisodeAdapterClickListener(this, episode));

            // Views whose impression has not been reported yet are collected for reporting
            View itemView = viewHolder.itemView;
            // A recycled view that was bound earlier to an unreported item is removed once it
            // shows a reported one. This keeps the set to views whose current tag still needs
            // reporting.
            if (!episode.isHasReportedImp()) {
                itemView.setTag(episode);
                reportedViews.add(itemView);
            } else {
                reportedViews.remove(itemView);
            }
        }
    }

    public void onItemClick(Summary episode, View itemView) {
        if (null != tracker) {
            String uri = episode.getUri();
            // Both click reports send the episode uri with "/play/service" appended, so "x/ep/7"
            // becomes "x/ep/7/play/service", and pass empty strings for the last two arguments.
            // Nothing is sent while tracker is null.
            String viewUri = uri + "/play/service";
            tracker.onClick(itemView, viewUri, "", "");
        }
    }

    public void onPlayClick(Summary episode, View playButton) {
        if (null != tracker) {
            String uri = episode.getUri();
            String viewUri = uri + "/play/service";
            tracker.onClick(playButton, viewUri, "", "");
        }
    }

    public static class FeaturedEpisodeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ap2)
        public TextView title;

        @BindView(R.id.aod)
        public TextView duration;

        @BindView(R.id.ap5)
        public TextView update;

        @BindView(R.id.xo)
        public TypefaceIconView play;

        public FeaturedEpisodeViewHolder(View v) {
            super(v);
            // Fills the four annotated fields from v through the matching _ViewBinding class,
            // which throws if any id is absent from the row layout.
            ButterKnife.bind(this, v);
        }
    }
}
