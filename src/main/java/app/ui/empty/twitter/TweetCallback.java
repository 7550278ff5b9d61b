/*
 * Turns a Twitter SDK tweet callback into events on an RxJava emitter. On success it emits the
 * stored value, not the tweet, and then completes. On failure it passes the exception on as an
 * error. Neither path touches the emitter once it is disposed.
 */
package app.ui.empty.twitter;

import com.twitter.sdk.android.core.TwitterException;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.models.Tweet;

import io.reactivex.ObservableEmitter;

public final class TweetCallback
        extends Callback<Tweet> {
    public final ObservableEmitter emitter;

    public final String value;

    @Override
    public void failure(TwitterException exception) {
        if (!this.emitter.isDisposed())
            this.emitter.onError(exception);
    }

    @Override
    public void success(Result<Tweet> result) {
        if (!this.emitter.isDisposed()) {
            this.emitter.onNext(this.value);
            this.emitter.onComplete();
        }
    }


    public TweetCallback(ObservableEmitter emitter, String value) {
        this.emitter = emitter;
        this.value = value;
    }
}
