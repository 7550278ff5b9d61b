package fm.welvilin.live.ui.room

import com.trello.rxlifecycle3.LifecycleTransformer
import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile
import fm.welvilin.audio.radio.podcast.ui.base.RxLifecycleActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/*
 * The room setup screen's names for the lifecycle helpers and the upload result.
 */

/** Ends a stream with the activity (= bindToLifecycle()). */
fun <T> RxLifecycleActivity.lifecycleTransformer(): LifecycleTransformer<T> = bindToLifecycle()

/** Subscribes for the activity's lifetime (= lifecycleSubscribe), its results delivered on the main thread (the screen's handlers touch views). */
fun <T> RxLifecycleActivity.subscribeWithLifecycle(observable: Observable<T>, onNext: (T) -> Unit,
                                                    onError: (Throwable) -> Unit) =
        lifecycleSubscribe(observable.observeOn(AndroidSchedulers.mainThread()), onNext, onError)

/** The uploaded file's address. */
val UploadFile.url: String?
    get() = objectUrl
