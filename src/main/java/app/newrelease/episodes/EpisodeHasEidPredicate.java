/*
 * RxJava Predicate that passes an Episode only when its eid is non-null and not blank. INSTANCE is
 * a shared instance.
 */
package app.newrelease.episodes;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EpisodeHasEidPredicate<T> implements io.reactivex.functions.Predicate {

    public static final EpisodeHasEidPredicate INSTANCE = new EpisodeHasEidPredicate<>();

    @Override
    public boolean test(Object o) {
        Intrinsics.checkParameterIsNotNull((Episode) o, "it");
        String eid = ((Episode) o).getEid();
        // An eid of only whitespace counts as blank, so " " fails just like null or "".
        return !(eid == null || StringsKt.isBlank((CharSequence) eid));
    }
}
