/*
 * Binds episodes to list rows for a list of episode ids. updateEpisodes merges the loaded episodes
 * into a cache that belongs to the adapter and picks the requested ids out of it in order. It
 * copies the result into mAllDataList and hands it to BaseQuickAdapter through setNewData, which
 * then calls convert for each row on screen. getItemCount can replace the real row count with
 * customItemCount, and setSubscribedChannelStatus makes every row bind again.
 */
package fm.welvilin.audio.radio.podcast.ui.community.create;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.store.reducers.RootStore;
import app.util2.DateTimeUtils;
import app.util2.TimeFormatter;
import app.image.glide.ImageLoader;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import io.reactivex.Observable;

public final class PostEpisodeHisAdapter extends BaseQuickAdapter<Episode, BaseViewHolder> {
    /**
     * When above zero this replaces the data size in getItemCount; at zero or below the real count
     * is used.
     */
    public int customItemCount;
    public List<Episode> mAllDataList = new ArrayList();
    /**
     * Cache of every episode passed to updateEpisodes so far, keyed by id; the shown code only
     * adds to it, so ids loaded by an earlier call still resolve later.
     */
    public final LoadedEpisodes mLoadedEpisode = new LoadedEpisodes();
    @Inject
    public RootStore mRootStore;

    @Inject
    public PostEpisodeHisAdapter() {
        super(fm.welvilin.audiobook.radio.podcastz.R.layout.k8);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Episode episode) {
        // A null item leaves the recycled row's views as they were.
        if (episode != null) {
            View titleItemView = baseViewHolder.itemView;
            TextView titleView = (TextView) titleItemView.findViewById(R.id.text_view_title);
            titleView.setText(episode.getTitle());
            View releaseItemView = baseViewHolder.itemView;
            TextView releaseDateView = (TextView) releaseItemView.findViewById(R.id.text_view_release_data);
            releaseDateView.setText(DateTimeUtils.formatRelativeDate(episode.getReleaseDate()));
            View durationItemView = baseViewHolder.itemView;
            TextView durationView = (TextView) durationItemView.findViewById(R.id.text_view_duration);
            durationView.setText(TimeFormatter.formatDuration(episode.getDuration(), true));
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            View contextItemView = baseViewHolder.itemView;
            Context context = contextItemView.getContext();
            View coverItemView = baseViewHolder.itemView;
            ImageView coverView = (ImageView) coverItemView.findViewById(R.id.image_view_cover);
            imageLoader.loadEpisodeCover(context, episode, coverView);
        }
    }

    public final void updateEpisodes(List<String> eids, LoadedEpisodes loadedEpisodes) {
        // Merging first lets the filter below see both earlier and newly loaded entries.
        this.mLoadedEpisode.putAll(loadedEpisodes);
        // Keep only the ids that have a loaded episode, in the given order
        List<Episode> episodes = (List<Episode>) Observable.fromIterable(eids).filter(new Predicate() {
            @Override
            public boolean test(Object o) {
                String eid = (String) o;
                // Example: eids [a, b, c] with only a and c cached passes a and c, giving [A, C];
                // an id listed twice passes twice and gives two rows.
                return PostEpisodeHisAdapter.this.mLoadedEpisode.containsKey((Object) eid);
            }
        }).map(new Function() {
            @Override
            public Object apply(Object o) {
                String eid = (String) o;
                // The filter above has already checked the key; fromIterable emits on the calling
                // thread, so toList().blockingGet() returns the finished list synchronously.
                return (Episode) PostEpisodeHisAdapter.this.mLoadedEpisode.get((Object) eid);
            }
        }).toList().blockingGet();
        // mAllDataList is replaced rather than appended to, so it matches the latest call.
        this.mAllDataList.clear();
        List<Episode> allDataList = this.mAllDataList;
        allDataList.addAll(episodes);
        // The root store hears of a change only when at least one episode was found; mRootStore
        // must already be injected and be a BaseObservable at runtime.
        if (!episodes.isEmpty()) {
            RootStore rootStore = this.mRootStore;
            ((androidx.databinding.BaseObservable) rootStore).notifyChange();
        }
        // setNewData swaps in the new list and refreshes the rows, also when the list is empty.
        setNewData(episodes);
    }

    @Override
    public int getItemCount() {
        // Example: customItemCount 3 with ten episodes reports 3 rows; customItemCount 0 reports
        // ten.
        return this.customItemCount > 0 ? this.customItemCount : super.getItemCount();
    }

    /** The subscribed channels' states; the rows are bound again when they change. */
    public SubscribedChannelStatus subscribedChannelStatus;

    public final void setSubscribedChannelStatus(SubscribedChannelStatus status) {
        this.subscribedChannelStatus = status;
        // Each call rebinds all rows, even when the same status object is passed again.
        notifyDataSetChanged();
    }
}
