package download.rx;

import java.util.List;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ListToObservableMapper<T, R> implements io.reactivex.functions.Function {

    public static final ListToObservableMapper instance = new ListToObservableMapper();


    public Object apply(Object o) {
        // Any input that is not a List throws ClassCastException.
        List EpisodeEntities = (List) o;
        Intrinsics.checkParameterIsNotNull(EpisodeEntities, "it");
        return s.a(EpisodeEntities);
    }
}
