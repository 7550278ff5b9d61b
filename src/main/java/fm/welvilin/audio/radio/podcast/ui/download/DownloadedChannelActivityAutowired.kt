/*
 * Copies launch-intent extras into a DownloadedChannelActivity when ARouter injects it: cid and
 * title come from string extras, and filter from an int extra.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by the "$$ARouter$$Autowired" suffix
class `DownloadedChannelActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as DownloadedChannelActivity
        // getStringExtra yields null when the extra is absent.
        activity.cid = activity.intent.getStringExtra("cid")
        activity.channelTitle = activity.intent.getStringExtra("title")
        // Using the current filter as the default keeps its initial value when no extra was sent.
        activity.filter = activity.intent.getIntExtra("filter", activity.filter)
    }
}
