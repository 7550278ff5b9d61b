package app.ui.empty.twitter;

import com.twitter.sdk.android.core.TwitterException;

import d.z.d.a.a.c;
import d.z.d.a.a.h;
import d.z.d.a.a.t.j;

import io.reactivex.ObservableEmitter;

public final class TweetCallback
        extends c<j> {
    public final ObservableEmitter emitter;

    public final String value;

    @Override
    public void a(TwitterException exception) {
        // Once the subscriber has disposed, errors and results are dropped rather than emitted.
        if (!this.emitter.isDisposed())
            this.emitter.onError(exception);
    }

    @Override
    public void a(h<j> result) {
        if (!this.emitter.isDisposed()) {
            // Emits the stored value, not the result, then completes.
            this.emitter.onNext(this.value);
            this.emitter.onComplete();
        }
    }


    public TweetCallback(ObservableEmitter emitter, String value) {
        this.emitter = emitter;
        this.value = value;
    }
}
