/*
 * flatMap step in fetchEpisodes that turns each fetched list into an Observable of its elements,
 * so the later steps handle one episode at a time.
 */
package app.radio.episode.load;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public final class ListToObservable<T, R> implements Function {

    public static final ListToObservable INSTANCE = new ListToObservable();

    @Override
    public final Object apply(Object it) {
        List list = (List) it;
        Intrinsics.checkParameterIsNotNull(list, "it");
        return Observable.fromIterable(list);
    }

}
