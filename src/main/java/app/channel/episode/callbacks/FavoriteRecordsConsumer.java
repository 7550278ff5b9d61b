/*
 * Rx consumer that reads the ids returned by getFids(1) from each FavoritedRecords emission and
 * passes them to the bottom fragment's static updateFavorite.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.favorite.FavoritedRecords;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

public final class FavoriteRecordsConsumer<T> implements io.reactivex.functions.Consumer {
    public final EpisodeDetailBottomFragment fragment;

    public FavoriteRecordsConsumer(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        FavoritedRecords it = (FavoritedRecords) t;

        EpisodeDetailBottomFragment.updateFavorite(this.fragment, it.getFids(1));
    }
}
