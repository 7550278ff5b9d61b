/*
 * Wraps one Twitter status update in an RxJava ObservableOnSubscribe. Subscribing reads the active
 * session from TwitterCore and enqueues the update on that session's API client. The asynchronous
 * callback then emits the new tweet's id as a string and completes, or it passes the
 * TwitterException to onError.
 */
package fm.welvilin.audio.radio.podcast.ui.share

import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.models.Tweet
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Posts [text] as a tweet of the signed-in Twitter account: emits the new tweet's id, or the
 * failure (no session, no network).
 */
class TweetOnSubscribe(private val text: String) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        val session = TwitterCore.getInstance().sessionManager.activeSession
        // The eight nulls leave the update's optional parameters unset. Because enqueue returns at
        // once, subscribe returns before anything is emitted.
        TwitterCore.getInstance().getApiClient(session).statusesService
                .update(text, null, null, null, null, null, null, null, null)
                .enqueue(object : Callback<Tweet>() {
                    override fun success(result: Result<Tweet>) {
                        // Exactly one item is emitted before completion, so a subscriber receives
                        // the id once.
                        emitter.onNext(result.data.id.toString())
                        emitter.onComplete()
                    }

                    override fun failure(exception: TwitterException) {
                        emitter.onError(exception)
                    }
                })
    }
}
