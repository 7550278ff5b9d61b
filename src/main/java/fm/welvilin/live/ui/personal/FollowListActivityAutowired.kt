/*
 * Copies the route extras "isFollowingPage" and "suid" from a FollowListActivity's intent into its
 * fields, keeping each field's current value when an extra is missing. It first stores ARouter's
 * SerializationService, and a target of any other type makes the cast throw.
 */
package fm.welvilin.live.ui.personal

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FollowListActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FollowListActivity
        substitute.isFollowingPage = substitute.intent.getBooleanExtra("isFollowingPage", substitute.isFollowingPage)
        substitute.suid = substitute.intent.getIntExtra("suid", substitute.suid)
    }
}
