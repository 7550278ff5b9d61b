/*
 * When ARouter injects a WalletDetailActivity, this sets its tab field from the launching intent's
 * "tab" string extra and also looks up the serialization service.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.wallet

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by its name
class `WalletDetailActivity$$ARouter$$Autowired` : ISyringe {
  
  var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as WalletDetailActivity
    
    substitute.tab = substitute.intent.getStringExtra("tab")
    
  }
}
