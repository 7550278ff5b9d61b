package app.data.helpers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Turns each loaded list of episodes into a stream of its episodes.
 */
public final class EpisodeNonEmptyFilter implements Function {
    public static final EpisodeNonEmptyFilter INSTANCE = new EpisodeNonEmptyFilter();

    private EpisodeNonEmptyFilter() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return Observable.fromIterable((List) o);
    }
}
