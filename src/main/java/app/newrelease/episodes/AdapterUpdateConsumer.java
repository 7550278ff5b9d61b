/*
 * Receives purchase-list states from an RxJava stream and pushes each one into the episode adapter
 * of the channel-episodes activity.
 */
package app.newrelease.episodes;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseChannelEpisodesActivity;

import purchase.PurchaseListState;

public final class AdapterUpdateConsumer implements io.reactivex.functions.Consumer<PurchaseListState> {

    public final NewReleaseChannelEpisodesActivity activity;

    public AdapterUpdateConsumer(NewReleaseChannelEpisodesActivity activity) {
            this.activity = activity;
    }
        @Override
        public void accept(PurchaseListState it)
        {
            // The adapter is fetched through the activity's static accessor on every emission, so
            // whichever adapter is current at that moment receives the state.
            EpisodeAdapter adapter     = NewReleaseChannelEpisodesActivity.getAdapter(activity);
            adapter.setPurchasesListState(it);
        }
}
