/*
 * Fills the router-annotated fields of CreateOrUpdatePostActivity straight from its launching
 * intent extras, using the keys res, text, twitterName, replyPost and from.
 */
package fm.welvilin.audio.radio.podcast.ui.community.create

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import fm.welvilin.audio.radio.podcast.data.model.post.Post
import fm.welvilin.audio.radio.podcast.data.model.post.PostResource

class `CreateOrUpdatePostActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    /**
     * The target must be a CreateOrUpdatePostActivity or the cast throws. A missing extra sets its
     * field to null, which replaces the empty-string default of mPostResourceAuthorTwitterName.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        val substitute = target as CreateOrUpdatePostActivity
        substitute.postResource = substitute.intent.getParcelableExtra<PostResource>("res")
        substitute.perText = substitute.intent.getStringExtra("text")
        substitute.mPostResourceAuthorTwitterName = substitute.intent.getStringExtra("twitterName")
        substitute.mReplyPost = substitute.intent.getParcelableExtra<Post>("replyPost")
        substitute.mFrom = substitute.intent.getStringExtra("from")
    }
}
