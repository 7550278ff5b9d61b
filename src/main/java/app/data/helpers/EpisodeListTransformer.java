/*
 * Rx Observable transformer that hands the whole upstream Observable and the stored list key to
 * the helper's loadChannelEpisodes, returning the source it builds so the logic can be applied
 * with compose at one point in a chain.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class EpisodeListTransformer implements ObservableTransformer {
    private final EpisodeHelper helper;
    private final String listKey;

    public EpisodeListTransformer(EpisodeHelper helper, String listKey) {
        this.helper = helper;
        this.listKey = listKey;
    }

    @Override // io.reactivex.ObservableTransformer
    public final io.reactivex.ObservableSource apply(Observable it) {
        return this.helper.loadChannelEpisodes(this.listKey, it);
    }
}
