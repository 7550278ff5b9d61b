/*
 * Fills MainActivity's fields from the intent that launched it, after first fetching a
 * SerializationService through ARouter.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import android.net.Uri
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name.
class `MainActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is null or is not a MainActivity, so this injector can
        // only be used with that activity.
        val targetActivity = target as MainActivity
        targetActivity.mUri = targetActivity.intent.getParcelableExtra<Uri>("uri")
        targetActivity.intent.getStringExtra("tab")
        // The current mHideSplash is passed as the default, so the field keeps its value when the
        // intent has no isSkipSplash extra.
        targetActivity.mHideSplash = targetActivity.intent.getBooleanExtra("isSkipSplash", targetActivity.mHideSplash)
    }
}
