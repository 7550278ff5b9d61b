/*
 * Copies the "room" parcelable extra from the target activity's intent into its room field when
 * the router injects parameters.
 */
package fm.welvilin.live.ui.room.broadcaster

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AdminListActivity$$ARouter$$Autowired` : ISyringe {
  var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(
        SerializationService::class.java)
    val substitute = target as AdminListActivity
    // The target must be an AdminListActivity or the cast throws; a missing extra leaves room
    // null.
    substitute.room = substitute.intent.getParcelableExtra("room")
  }
}
