package fm.welvilin.live.ui

import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.components.support.RxFragment

/** The live screens' name for a stream that ends when the page is destroyed. */
fun <T> RxFragment.bindUntilDestroy(): LifecycleTransformer<T> = bindUntilEvent(FragmentEvent.DESTROY)

fun <T> RxAppCompatActivity.bindUntilDestroy(): LifecycleTransformer<T> = bindUntilEvent(ActivityEvent.DESTROY)
