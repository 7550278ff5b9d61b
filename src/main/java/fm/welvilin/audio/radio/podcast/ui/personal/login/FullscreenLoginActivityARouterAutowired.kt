/*
 * Fills FullscreenLoginActivity's routing fields: inject fetches the router's
 * SerializationService, casts the object to that activity and copies the "from", "withParams" and
 * "email" extras.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FullscreenLoginActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as FullscreenLoginActivity
        // Overwrites each field, storing null when the extra is absent.
        target.fromSource = target.intent.getStringExtra("from")
        target.withParams = target.intent.getStringExtra("withParams")
        target.email = target.intent.getStringExtra("email")
    }
}
