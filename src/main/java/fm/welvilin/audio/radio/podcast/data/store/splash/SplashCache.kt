package fm.welvilin.audio.radio.podcast.data.store.splash

import app.splash.v3.CampaignHolder
import app.splash.v3.SplashUtils
import java.io.File

/** The splash dialog's state in the root store: the campaign holder (show = enabled). */
typealias SplashDialogState = CampaignHolder

/** Where the splash campaigns' config and pictures are kept ("<version>pic"). */
object SplashCache {
    @JvmStatic
    fun getCacheDir(): File = File(SplashUtils.getSplashDir())
}
