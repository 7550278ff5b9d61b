/*
 * RxJava function used on the channel-scoped episode path. It casts each EpisodeBundle and passes
 * it to the owning EpisodeListSource.toEpisodeResult, which loads episode statuses and builds an
 * EpisodeRequest.
 */
package app.channel.episodes;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;

public final class EpisodeBundleLoader implements io.reactivex.functions.Function {
    private final EpisodeListLoader.EpisodeListSource source;

    public EpisodeBundleLoader(EpisodeListLoader.EpisodeListSource source) {
        super();
        this.source = source;
    }

    @Override
    public final Object apply(Object bundle) throws Exception {
        return this.source.toEpisodeResult(((EpisodeBundle) bundle));
    }
}
