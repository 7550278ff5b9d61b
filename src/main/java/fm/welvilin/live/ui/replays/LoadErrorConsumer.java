/*
 * Handles a failed replay request from loadData, using the same mode numbers as
 * EpisodeLoadConsumer. Both modes print the stack trace. A failed further page calls
 * loadMoreComplete, so the shown items stay and scrolling can request that offset again. A failed
 * first page switches the multi-state view to ERROR, whose retry button reloads.
 */
package fm.welvilin.live.ui.replays;

import com.kennyc.view.MultiStateView;

import fm.welvilin.audio.radio.podcast.R;

import io.reactivex.functions.Consumer;

/** Mode 0 handles a failed further page; mode 1 a failed first page. */
public final class LoadErrorConsumer implements Consumer<Throwable> {
    public final int mode;
    public final Object activity;

    public LoadErrorConsumer(int i, Object obj) {
        this.mode = i;
        this.activity = obj;
    }

    @Override
    public final void accept(Throwable th) {
        int i = this.mode;
        if (i == 0) {
            th.printStackTrace();
            ((LivePersonalReplaysActivity) this.activity).getMAdapter().loadMoreComplete();
        } else if (i == 1) {
            th.printStackTrace();
            MultiStateView multiStateView = (MultiStateView) ((LivePersonalReplaysActivity) this.activity)._$_findCachedViewById(R.id.multiStateView);
            // The lookup can return null if the view is absent, and then the state is left
            // unchanged.
            if (multiStateView != null) {
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        } else {
            throw null;
        }
    }
}
