/*
 * Router injector for PostDetailActivity: inject casts the target to that activity and copies the
 * intent's "post" parcelable and "from" string into its fields, after looking up the router's
 * SerializationService.
 */
package fm.welvilin.audio.radio.podcast.ui.community

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import fm.welvilin.audio.radio.podcast.data.model.post.Post

class `PostDetailActivity$$ARouter$$Autowired` : ISyringe {

    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PostDetailActivity
        substitute.post = substitute.intent.getParcelableExtra<Post>("post")
        substitute.from = substitute.intent.getStringExtra("from")
    }
}
