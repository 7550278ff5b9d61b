/*
 * Copies the "room", "roomId" and "event_source" extras of a RoomActivity's launching intent into
 * its matching fields. The object passed to inject must be a RoomActivity, or the cast throws.
 */
package fm.welvilin.live.ui.room

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import d.d.a.a.b.a

class `RoomActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = a.b().a(SerializationService::class.java)
        val target = `object` as RoomActivity
        target.room = target.intent.getParcelableExtra("room")
        target.roomId = target.intent.getStringExtra("roomId")
        target._eventSource = target.intent.getStringExtra("event_source")
    }
}
