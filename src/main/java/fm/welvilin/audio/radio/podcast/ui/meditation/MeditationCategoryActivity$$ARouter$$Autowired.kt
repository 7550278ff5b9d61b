/*
 * ARouter's injector for MeditationCategoryActivity: inject casts its target, so any other object
 * throws ClassCastException. It then fetches the serialization service and fills the boolean field
 * from the intent.
 */
package fm.welvilin.audio.radio.podcast.ui.meditation

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** Copies the route's "showVolume" extra onto the activity; a missing one keeps its value. */
class `MeditationCategoryActivity$$ARouter$$Autowired` : ISyringe {

    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MeditationCategoryActivity
        substitute.showVolume = substitute.getIntent().getBooleanExtra("showVolume", substitute.showVolume)
    }
}
