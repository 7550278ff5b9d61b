/*
 * Fills MyLiveTransactionsActivity's tabIndex from the launching intent's "tabIndex" extra when
 * ARouter injects it; an absent extra keeps the field's current value.
 */
package fm.welvilin.live.ui.coin

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** ARouter's injector for MyLiveTransactionsActivity's @Autowired "tabIndex" (0 coins, 1 diamonds). */
class `MyLiveTransactionsActivity$$ARouter$$Autowired` : ISyringe {
  var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(
        SerializationService::class.java)
    // Target must be a MyLiveTransactionsActivity; any other object makes the cast throw
    // ClassCastException.
    val substitute = target as MyLiveTransactionsActivity
    substitute.tabIndex = substitute.intent.getIntExtra("tabIndex", substitute.tabIndex)
  }
}
