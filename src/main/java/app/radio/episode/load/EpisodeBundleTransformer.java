/*
 * Turns a stream of episode bundles into list-update actions. Each bundle is first paired with its
 * page tables, using this transformer's fetch action for numbering and release paging, and the
 * pair is then mapped to an EpisodeListUpdateAction.
 */
package app.radio.episode.load;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class EpisodeBundleTransformer<Upstream, Downstream> implements ObservableTransformer<EpisodeListBundle, n3.rx.flow.Action> {
    public final EpisodeStatusReducer.EpisodeFetchAction fetchAction;

    public EpisodeBundleTransformer(EpisodeStatusReducer.EpisodeFetchAction episodeFetchAction) {
        this.fetchAction = episodeFetchAction;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.map(new EpisodeBundleToPagesMapper(this)).map(PairToUpdateMapper.instance);
    }
}
