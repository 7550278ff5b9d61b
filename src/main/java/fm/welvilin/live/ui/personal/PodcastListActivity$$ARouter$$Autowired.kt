/*
 * Fills a PodcastListActivity's suid from its launching intent when ARouter injects it, after
 * fetching the SerializationService.
 */
package fm.welvilin.live.ui.personal

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `PodcastListActivity$$ARouter$$Autowired` : ISyringe {
  @JvmField
  var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if target is not a PodcastListActivity.
    val substitute = target as PodcastListActivity
    // The current suid is the default, so a missing "suid" extra leaves the field unchanged.
    substitute.suid = substitute.intent.getIntExtra("suid", substitute.suid)
  }
}
