/*
 * Maps an EpisodeResult to one id of the Episode it carries, as an RxJava Function. The kind
 * passed at construction picks the id: kind 0 returns getCid() and kind 1 returns getEid(). The
 * two shared instances cover both kinds, and any other kind throws NullPointerException from
 * apply.
 */
package unnamed;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import app.radio.episode.load.EpisodeResult;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeIdMapper2<T, R> implements Function<T, R> {

    public EpisodeIdMapper2(int kind) {
        this.kind = kind;
    }
    public static final EpisodeIdMapper2 cidMapper = new EpisodeIdMapper2<>(0);
    public static final EpisodeIdMapper2 eidMapper = new EpisodeIdMapper2<>(1);
    public final int kind;

    @Override
    public final Object apply(Object it) {

        switch (kind){
            case 0:
                EpisodeResult episodeResult = (EpisodeResult) it;
                Intrinsics.checkParameterIsNotNull(episodeResult, "it");
                Episode episode = (Episode) episodeResult.value;
                // A result whose value is null stops here with a null-pointer error instead of
                // emitting a null id. throwNpe itself throws, so the following throw null only
                // ends the branch for the compiler.
                if (episode == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                return episode.getCid();
            case 1:
                EpisodeResult episodeResult2 = (EpisodeResult) it;
                Intrinsics.checkParameterIsNotNull(episodeResult2, "it");
                Episode episode2 = (Episode) episodeResult2.value;
                if (episode2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                return episode2.getEid();
            default:throw null;
        }
    }
}
