/*
 * Runs a paged keyword search for audio episodes and feeds the results into the episode list
 * inherited from SearchEpisodesFragment. fetchSearchResults resets the list for the first page,
 * then requests 30 items for the current offset and cursor. The request runs on the io scheduler
 * and reports on the main thread to consumers that are handed this fragment. A loaded list and a
 * failure both end in showEpisodes, the failure with null. refresh only scrolls back to the top.
 */
package fm.welvilin.audio.radio.podcast.ui.search.audio;

import android.text.TextUtils;

import fm.welvilin.audio.radio.podcast.data.ResultDataMapper;

import app.search.listener.Refreshable;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import search.audio.callbacks.EpisodeErrorConsumer;
import search.audio.callbacks.EpisodeListConsumer;

import java.util.ArrayList;
import java.util.List;

public class SearchAudioEpisodesFragment extends SearchEpisodesFragment implements Refreshable  {

    @Override
    public void refresh() {
        // The list view can be null here, and then refresh does nothing.
        if (this.mRecyclerView != null) {
            this.mRecyclerView.smoothScrollToPosition(0);
        }
    }

    public void onLoadError(Throwable throwable) throws Exception {
        // A failed load is shown by passing null, not an empty list.
        showEpisodes((List) null);
    }

    @Override
    public int getHeaderLayoutId() {
        return fm.welvilin.audiobook.radio.podcastz.R.layout.ov;
    }

    @Override
    public void fetchSearchResults() {

            // Offset 0 is a new search, so old results are dropped and the loading view is shown
            // while the first page loads. Later offsets keep what is already listed.
            if (this.offset == 0) {
                ((SearchEpisodeAdapter)this.adapter).setEpisodes(new ArrayList());
                this.adapter.setEmptyView(this.loadingView);
            }
        // TextUtils.isEmpty also covers null. With no keyword no request is sent, so on offset 0
        // only the loading view remains.
        if (!TextUtils.isEmpty(this.keyword)) {
            DataManager dataManager = this.dataManager;
            String keyword = this.keyword;
            // The offset is sent as its decimal string, so 60 becomes "60".
            String pageStr = new StringBuilder().append(this.offset).append("").toString();
            String cursor = this.cursor;
            final SearchAudioEpisodesFragment searchAudioEpisodesFragment = this;
            // bindToLifecycle ties the request to the fragment's lifecycle. The results are
            // observed on the main thread so the consumers can update views.
            dataManager.welvilinApi.getSearchAudioEpisodesByKeyword(dataManager.accountManager.getAccount().uid, keyword, "30", pageStr, cursor).map(ResultDataMapper.INSTANCE).compose(bindToLifecycle()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EpisodeListConsumer(searchAudioEpisodesFragment), new EpisodeErrorConsumer(searchAudioEpisodesFragment));


        }
    }

    /** The audio search's paging cursor, sent with each page request (none is handed back yet). */
    public String cursor;

    /** EpisodeListConsumer's name: a loaded page goes to showEpisodes. */
    public void onEpisodesLoaded(List list) {
        showEpisodes(list);
    }
}
