package fm.welvilin.live.ui.room.broadcaster

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** ARouter's injector for BlockListActivity's @Autowired "room" (the room whose block list it shows). */
class `BlockListActivity$$ARouter$$Autowired` : ISyringe {
  var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(
        SerializationService::class.java)
    val substitute = target as BlockListActivity
    substitute.room = substitute.intent.getParcelableExtra("room")
  }
}
