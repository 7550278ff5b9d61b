/*
 * Copies the launching intent's "name" extra into PlaylistActivity.playlistName, keeping the
 * field's current value when the extra is absent, and stores a SerializationService looked up
 * through ARouter.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.playlist

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PlaylistActivity$$ARouter$$Autowired` : ISyringe {
  var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as PlaylistActivity
    substitute.playlistName = substitute.intent.getStringExtra("name") ?: substitute.playlistName
  }
}
