/*
 * Applies one page of replay episodes, delivered by the activity's loadData request, to the
 * activity's list adapter. The mode chosen at construction decides whether the page is appended
 * (0) or replaces the list (1). The page is compared with pageSize: a page shorter than pageSize
 * tells the adapter that no further pages follow. Replace mode also switches the multi-state view
 * to EMPTY or CONTENT, depending on whether the adapter holds any items.
 */
package fm.welvilin.live.ui.replays;

import com.kennyc.view.MultiStateView;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;

import io.reactivex.functions.Consumer;

/** Mode 0 appends a further page; mode 1 replaces the list with the first page. */
public final class EpisodeLoadConsumer implements Consumer<EpisodeBundle> {
    /**
     * Picks the branch in accept; loadData passes 0 for a further page and 1 for the first page.
     */
    public final int mode;
    /**
     * Threshold for ending pagination; loadData passes 20, the same limit it sends to getReplays,
     * so a full page means more may follow.
     */
    public final int pageSize;
    /**
     * Held as Object and cast to LivePersonalReplaysActivity at each use, so any other type fails
     * with ClassCastException in accept.
     */
    public final Object activity;

    public EpisodeLoadConsumer(int i, int i2, Object obj) {
        this.mode = i;
        this.pageSize = i2;
        this.activity = obj;
    }

    @Override
    public final void accept(EpisodeBundle episodeBundle) {
        int i = this.mode;
        if (i == 0) {
            LivePersonalReplaysAdapter adapter = ((LivePersonalReplaysActivity) this.activity).getMAdapter();
            adapter.addData(episodeBundle.getEpisodeList());
            // With pageSize 20, a page of 20 calls loadMoreComplete so scrolling can request the
            // next offset, while a page of 7 calls loadMoreEnd(true) and no further request is
            // made.
            if (episodeBundle.getEpisodeList().size() >= this.pageSize) {
                ((LivePersonalReplaysActivity) this.activity).getMAdapter().loadMoreComplete();
                return;
            } else {
                ((LivePersonalReplaysActivity) this.activity).getMAdapter().loadMoreEnd(true);
                return;
            }
        } else if (i == 1) {
            LivePersonalReplaysAdapter adapter2 = ((LivePersonalReplaysActivity) this.activity).getMAdapter();
            adapter2.setNewData(episodeBundle.getEpisodeList());
            // A full first page leaves load-more untouched; only a short one ends it.
            if (episodeBundle.getEpisodeList().size() < this.pageSize) {
                ((LivePersonalReplaysActivity) this.activity).getMAdapter().loadMoreEnd(true);
            }
            // Checked after setNewData, so an empty first page shows the EMPTY state rather than a
            // blank list.
            if (((LivePersonalReplaysActivity) this.activity).getMAdapter().getData().isEmpty()) {
                ((MultiStateView) ((LivePersonalReplaysActivity) this.activity)._$_findCachedViewById(R.id.multiStateView)).setViewState(MultiStateView.ViewState.EMPTY);
            } else {
                ((MultiStateView) ((LivePersonalReplaysActivity) this.activity)._$_findCachedViewById(R.id.multiStateView)).setViewState(MultiStateView.ViewState.CONTENT);
            }
        } else {
            throw null;
        }
    }
}
