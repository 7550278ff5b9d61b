/*
 * Observable source that, on each subscription, calls MeditationHelper.postTweet with the action
 * string fixed at construction and the subscriber's emitter.
 */
package app.meditation.ui;

public final class StringSubscribe implements io.reactivex.ObservableOnSubscribe {
    private final String $action;

    public StringSubscribe(String str) {
        this.$action = str;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter observableEmitter) throws Exception {
        MeditationHelper.postTweet(this.$action, observableEmitter);
    }
}
