package fm.welvilin.live.ui.gift

import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment

/** The gift panel's name for bindToLifecycle(): its streams end with the dialog. */
fun <T> RxAppCompatDialogFragment.lifecycleObservable(): LifecycleTransformer<T> = bindToLifecycle()
