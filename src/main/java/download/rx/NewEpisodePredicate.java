/*
 * Filter for episode streams. It keeps an episode only when its id differs from the reference
 * entity's id and is absent from the set of existing ids. Each decision is logged at debug level
 * under DownloadStorage.
 */
package download.rx;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class NewEpisodePredicate<T> implements io.reactivex.functions.Predicate {

    public final EpisodeEntity entity;
    public final Set existing;

    // Passes episodes other than the given one whose ids are not in the existing set
    public boolean test(Object o) {
        EpisodeEntity it = (EpisodeEntity) o;
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Example: with reference id 7 and existing ids {3, 5}, episodes with id 5 or 7 fail and
        // id 9 passes. A null id equals a null reference id, so that case fails.
        boolean result = !Intrinsics.areEqual((Object) entity.getEId(), (Object) it.getEId()) && !existing.contains(it.getEId());

        AppLogger.instance.debug("DownloadStorage", " ==> checkEntities result: " + result);
        return result;
    }

    public NewEpisodePredicate(EpisodeEntity entity, Set existing) {
        this.entity = entity;
        this.existing = existing;
    }
}
