/*
 * RxJava function used on the full-list episode path. It casts each EpisodeBundle and passes it to
 * the owning EpisodeListSource.toEpisodeResultOnError, which builds an EpisodeRequest with
 * statuses attached.
 */
package app.channel.episodes;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;

public final class EpisodeBundleSaver implements io.reactivex.functions.Function {
    private final EpisodeListLoader.EpisodeListSource source;

    public EpisodeBundleSaver(EpisodeListLoader.EpisodeListSource source) {
        super();
        this.source = source;
    }

    @Override
    public final Object apply(Object bundle) throws Exception {
        return this.source.toEpisodeResultOnError(((EpisodeBundle) bundle));
    }
}
