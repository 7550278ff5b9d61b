/*
 * ARouter injector for WalletActivity. Each inject call looks up the serialization service and
 * copies the "inviteCode" intent extra into the activity's inviteCode field.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.wallet

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WalletActivity$$ARouter$$Autowired` : ISyringe {
  @JvmField
  var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as WalletActivity
    substitute.inviteCode = substitute.intent.getStringExtra("inviteCode")
  }
}
