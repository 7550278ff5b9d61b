package fm.welvilin.audio.radio.podcast.ui.main

import android.net.Uri
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import d.d.a.a.b.a

// ARouter finds this injector by its class name.
class `MainActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = a.b().a(SerializationService::class.java)
        // Throws ClassCastException unless the target is a MainActivity.
        val targetActivity = target as MainActivity
        targetActivity.uri = targetActivity.intent.getParcelableExtra<Uri>("uri")
        targetActivity.intent.getStringExtra("tab")
        // The current field value is the default, so it is kept when the intent has no such extra.
        targetActivity.isSkipSplash = targetActivity.intent.getBooleanExtra("isSkipSplash", targetActivity.isSkipSplash)
    }
}
