/*
 * Fills EpisodeDetailActivity's episode from its launching intent for ARouter's Autowired
 * injection, after first fetching the SerializationService from ARouter.
 */
package fm.welvilin.audio.radio.podcast.ui.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import fm.welvilin.audio.radio.podcast.data.model.Episode

class `EpisodeDetailActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: EpisodeDetailActivity = target as EpisodeDetailActivity
        // Setting mEpisode writes the episode field; a missing extra leaves it null.
        substitute.mEpisode = substitute.getIntent().getParcelableExtra<Episode>("episode")
    }
}
