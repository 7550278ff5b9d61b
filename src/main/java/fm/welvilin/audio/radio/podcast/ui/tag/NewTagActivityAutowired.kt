/*
 * Copies the intent extras "name" and "cid_list" into the @Autowired fields of a NewTagActivity.
 * The cast throws for any other target, and a missing extra leaves its field null.
 */
package fm.welvilin.audio.radio.podcast.ui.tag

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewTagActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as NewTagActivity
        substitute.tagName = substitute.intent.getStringExtra("name")
        substitute.selectCidList = substitute.intent.getSerializableExtra("cid_list") as ArrayList<String>?
    }
}
