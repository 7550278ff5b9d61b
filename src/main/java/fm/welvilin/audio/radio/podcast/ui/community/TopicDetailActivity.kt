package fm.welvilin.audio.radio.podcast.ui.community

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.community.callback.FollowedTopicStateErrorConsumer
import app.community.callback.TopicDetailConsumer
import app.data.AnalyticsLogger
import app.di.component.Marker
import app.store.reducers.RootStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import fm.welvilin.audio.radio.podcast.data.model.post.Topic
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseActivity
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import unnamed.TopicDetailClickListener

/**
 * One topic's page (/app/topic/detail, extra "topic"): its posts, hottest or newest first, with
 * the live rooms about it (TopicDetailFragment), a button that follows or unfollows the topic and
 * one that starts a post under it.
 */
@Route(path = "/app/topic/detail")
class TopicDetailActivity : KtBaseActivity() {

    @Inject
    lateinit var rootStore: RootStore

    @Inject
    lateinit var followTopicUtil: FollowTopicUtil

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @JvmField
    @Autowired
    var topic: Topic? = null

    /** Whether the followed-topic state holds this topic; the follow button toggles on it. */
    @JvmField
    var isFollowing = false

    override fun injectComponent(component: Marker) {
        (component as ActivityComponent).inject(this)
    }

    override fun getLayoutResId(): Int = R.layout.activity_topic_detail

    override fun getBarView(): View? = findViewById(R.id.topic_detail_container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (topic == null) {
            topic = intent.getParcelableExtra("topic")
        }
        val topicTag = topic?.topicTag
        // A topic page needs a tag: without one there is nothing to show.
        if (topicTag.isNullOrBlank()) {
            finish()
            return
        }
        title = topic!!.name
        findViewById<TextView>(R.id.topic_detail_title).text = topic!!.name
        if (savedInstanceState == null) {
            val fragment = TopicDetailFragment()
            fragment.topicTag = topicTag
            supportFragmentManager.beginTransaction().replace(R.id.topic_detail_container, fragment).commit()
        }
        findViewById<View>(R.id.topic_detail_follow).setOnClickListener(TopicDetailClickListener(0, this))
        findViewById<View>(R.id.topic_detail_post).setOnClickListener(TopicDetailClickListener(1, this))
        refreshFollowState(this)
        rootStore.observeHotTopicState()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TopicDetailConsumer<Any>(this), FollowedTopicStateErrorConsumer.INSTANCE)
    }

    companion object {
        /** Reads the follow state of the page's topic from the store and shows it on the button. */
        @JvmStatic
        fun refreshFollowState(activity: TopicDetailActivity) {
            activity.isFollowing = activity.rootStore.getHotTopicState().contains(activity.topic)
            activity.findViewById<TextView>(R.id.topic_detail_follow)?.setText(
                    if (activity.isFollowing) R.string.community_following else R.string.community_follow)
        }
    }
}
