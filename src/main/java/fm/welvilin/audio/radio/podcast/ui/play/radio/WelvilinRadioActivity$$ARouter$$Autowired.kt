/*
 * Copies route extras from a WelvilinRadioActivity's launching intent onto its fields, after
 * fetching the serialization service through ARouter.
 */
package fm.welvilin.audio.radio.podcast.ui.play.radio

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WelvilinRadioActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as WelvilinRadioActivity
        activity.eventSource = activity.intent.getStringExtra("event_source")
        // The field's current value is the default, so a missing extra leaves isRestore unchanged.
        activity.isRestore = activity.intent.getBooleanExtra("is_from_external", activity.isRestore)
    }
}
