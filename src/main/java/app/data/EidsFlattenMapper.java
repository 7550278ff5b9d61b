package app.data;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Turns each list of eids into a stream of its eids.
 */
public final class EidsFlattenMapper implements Function<Iterable<String>, ObservableSource<String>> {
    public static final EidsFlattenMapper INSTANCE = new EidsFlattenMapper();

    private EidsFlattenMapper() {
    }

    @Override
    public final ObservableSource<String> apply(Iterable<String> eids) throws Exception {
        return Observable.fromIterable(eids);
    }
}
