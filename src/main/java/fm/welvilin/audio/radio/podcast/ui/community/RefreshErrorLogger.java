/*
 * Shared RxJava error consumer for the followed-topic refresh stream. It logs only the throwable's
 * message, after a fixed prefix, through Timber.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import io.reactivex.functions.Consumer;

public final class RefreshErrorLogger<T> implements Consumer {

    public static final RefreshErrorLogger INSTANCE = new RefreshErrorLogger<Throwable>();

    @Override
    public void accept(Object t) {
        timber.log.Timber.e("FollowedTopicRefreshEvent error : " + ((Throwable) t).getMessage(), new Object[0]);
    }
}
