/*
 * When ARouter injects a NewReleaseChannelEpisodesActivity, this fetches the router's
 * SerializationService and then copies the launching intent's "cid" and "title" string extras into
 * the activity's fields; a missing extra leaves that field null.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.release

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewReleaseChannelEpisodesActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if any other type is passed in.
        val substitute = target as NewReleaseChannelEpisodesActivity

        substitute.cid = substitute.intent.getStringExtra("cid")
        substitute.title = substitute.intent.getStringExtra("title")
    }
}
