package fm.welvilin.audio.radio.podcast.app.links

import android.app.Activity
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The screen that opens the links Firebase hands the app: MainActivity attaches itself when
 * created and detaches when destroyed (MainActivity.handleDynamicLink opens each link).
 */
@Singleton
class FirebaseLinkHandler @Inject constructor() {

    private var attached: WeakReference<Activity>? = null

    /** The attached main screen, or null while none is alive. */
    val activity: Activity?
        get() = attached?.get()

    fun attach(activity: Activity) {
        attached = WeakReference(activity)
    }

    fun detach() {
        attached = null
    }
}
