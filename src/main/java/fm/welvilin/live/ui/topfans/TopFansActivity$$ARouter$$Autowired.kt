/*
 * ARouter calls inject on a TopFansActivity to copy the route's extras into its @Autowired fields.
 */
package fm.welvilin.live.ui.topfans

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** Copies the route's "roomId" and "tabIndex" extras onto the activity. */
class `TopFansActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TopFansActivity
        substitute.roomId = substitute.intent.getStringExtra("roomId")
        // The field's current value is passed as the default, so a missing "tabIndex" leaves it as
        // it was (0 unless set earlier).
        substitute.tabIndex = substitute.intent.getIntExtra("tabIndex", substitute.tabIndex)
    }
}
