package app.welvilin.player.callbacks;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;

public final class DelayedTimerMapper<T, R> implements Function {
    public static final DelayedTimerMapper instance = new DelayedTimerMapper<>();

    // a positive timeout emits true after that many seconds, otherwise false at once
    @Override
    public Object apply(Object value) {
        Long it2 = (Long) value;
        // Example: 30 gives true after 30 seconds, while 0 or -5 give false at once; null fails
        // unboxing.
        return it2 > 0L ? io.reactivex.Observable.timer(it2, TimeUnit.SECONDS).map(AlwaysTrueMapper.instance) : io.reactivex.Observable.just(false);
    }
}
