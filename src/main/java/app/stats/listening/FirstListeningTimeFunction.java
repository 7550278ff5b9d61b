/*
 * Returns the first element of a collection as a ListeningTime. The shared stateless INSTANCE can
 * be reused in any stream.
 */
package app.stats.listening;

import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningTime;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class FirstListeningTimeFunction<T, R> implements Function<T, R> {

    public static final FirstListeningTimeFunction INSTANCE = new FirstListeningTimeFunction();

    @Override
    public final Object apply(Object o) {
        Collection collection = (Collection) o;
        Intrinsics.checkParameterIsNotNull(collection, "it");
        // Kotlin's first throws NoSuchElementException on an empty collection, so callers must
        // guarantee at least one element.
        return (ListeningTime) kotlin.collections.CollectionsKt.first((Iterable) collection);
    }
}
