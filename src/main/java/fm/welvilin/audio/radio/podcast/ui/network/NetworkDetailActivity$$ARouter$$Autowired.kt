/*
 * Fills a NetworkDetailActivity's fields when ARouter injects it. It first looks up the
 * serialization service, then copies the "networkId" string extra from the activity's launch
 * intent, which is null if the extra is absent.
 */
package fm.welvilin.audio.radio.podcast.ui.network

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name.
class `NetworkDetailActivity$$ARouter$$Autowired` : ISyringe {

    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as NetworkDetailActivity
        substitute.networkId = substitute.intent.getStringExtra("networkId")
    }
}
