/*
 * Fills LivePersonalActivity's fields from the intent that launched it. inject first looks up the
 * serialization service through ARouter, then reads the suid extra.
 */
package fm.welvilin.live.ui.personal

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import com.alibaba.android.arouter.launcher.ARouter

class `LivePersonalActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(o: Any) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be ARouter LivePersonalActivity, or the cast throws.
        val t = o as LivePersonalActivity
        // If the intent has no suid extra, the activity keeps its current suid.
        t.suid = t.intent.getIntExtra("suid", t.suid)
    }
}
