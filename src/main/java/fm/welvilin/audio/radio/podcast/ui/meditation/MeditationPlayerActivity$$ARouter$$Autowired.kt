/*
 * Copies the launch intent's "autoPlay" and "combinationId" extras into a MeditationPlayerActivity
 * when ARouter injects it. A missing autoPlay extra keeps the field's current value, but a missing
 * combinationId extra sets the field to null.
 */
package fm.welvilin.audio.radio.podcast.ui.meditation

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MeditationPlayerActivity$$ARouter$$Autowired` : ISyringe {

    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MeditationPlayerActivity
        substitute.autoPlay = substitute.getIntent().getBooleanExtra("autoPlay", substitute.autoPlay)
        substitute.combinationId = substitute.getIntent().getStringExtra("combinationId")
    }
}
