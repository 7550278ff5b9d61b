/*
 * Fills the activity's routed fields from its launch intent. isEdit comes from the isEditEpisode
 * boolean extra and keeps its current value as the default. episode comes from the episode_data
 * parcelable extra and is null when that extra is absent.
 */
package fm.welvilin.live.ui.replays

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import fm.welvilin.audio.radio.podcast.data.model.Episode

class `LiveEditReplayInfoActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        target as LiveEditReplayInfoActivity
        target.isEdit = target.intent.getBooleanExtra("isEditEpisode", target.isEdit)
        target.episode = target.intent.getParcelableExtra<Episode>("episode_data")
    }

}
