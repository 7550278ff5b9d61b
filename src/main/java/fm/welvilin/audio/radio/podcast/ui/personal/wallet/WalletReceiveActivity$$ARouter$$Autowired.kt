/*
 * Assigns a WalletReceiveActivity's walletType from its intent's "wallet_type" string extra,
 * replacing the field's default, and null when the extra is absent. It first fetches a
 * SerializationService through ARouter into serializationService. Any other object type makes the
 * cast throw.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.wallet

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the @Autowired fields of [WalletReceiveActivity] from its launch intent.
 */
class `WalletReceiveActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as WalletReceiveActivity
        substitute.walletType = substitute.intent.getStringExtra("wallet_type")
    }
}
