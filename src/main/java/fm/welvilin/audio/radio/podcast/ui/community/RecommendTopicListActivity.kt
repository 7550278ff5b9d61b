/*
 * Shows a list of recommended topics handed over by the caller and marks the ones the user
 * follows. onCreate takes the list from the route-injected field or the intent, builds the
 * adapter, and applies the store's current hot-topic state once. It then subscribes to that state,
 * so each later state reaches the consumer, which calls onFollowedTopicStateChanged and then
 * updateFollowedTopic on the main thread. rootStore is lateinit and is assigned only in
 * injectActivity, so onCreate needs that to have run first.
 */
package fm.welvilin.audio.radio.podcast.ui.community

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.internal.Preconditions
import fm.welvilin.audio.radio.podcast.data.model.post.Topic
import app.store.reducers.RootStore
import app.data.store.post.FollowedTopicState
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseActivity
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.android.schedulers.AndroidSchedulers
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper
import app.di.component.analyticsLogger
import app.di.component.episodeManager
import app.di.component.contentEventLogger
import app.di.component.preferenceStore
import app.di.component.remoteConfig
import app.di.component.rootStore
import app.di.component.storeHelper
import app.di.component.player
import app.di.component.dataCache
import app.di.component.themeHelper
import app.di.component.episodeHelper
import app.di.component.channelHelper
import app.di.component.mediaHelper
import app.di.component.mediaFocusProvider
import app.di.component.meditationManager
import app.di.component.eventBus
import app.di.component.preferencesManager
import app.community.callback.TopicTagActionListener
import app.community.callback.RecommendTopicListConsumer
import app.community.callback.FollowedTopicStateErrorConsumer
import javax.inject.Inject
import kotlinx.android.synthetic.main.bz.*

@Route(path = "/app/topic/recommend")
class RecommendTopicListActivity : KtBaseActivity() {

    // Reading this before injectActivity assigns it throws UninitializedPropertyAccessException.
    @Inject
    internal lateinit var rootStore: RootStore

    // @JvmField exposes a plain field that the router's @Autowired injection can write. It stays
    // nullable because onCreate falls back to the intent and finishes when both sources are null.
    @JvmField
    @Autowired
    var topicList: @kotlin.jvm.JvmSuppressWildcards java.util.ArrayList<Topic>? = null

    // Built by hand in injectActivity from six component dependencies rather than taken from the
    // component.
    @Inject
    internal lateinit var followTopicUtil: FollowTopicUtil

    // Inflated in onCreate and handed to the adapter only when the adapter's data is empty.
    private var emptyView: View? = null

    private var recommendTopicAdapter: RecommendTopicAdapter? = null

    override fun layoutResId() = R.layout.bz

    // A null component leaves every field unassigned. The cast assumes the concrete
    // ActivityComponentImpl type and throws ClassCastException for any other type. Each
    // checkNotNull throws with its message if the component returns null.
    override fun injectActivity(component: ActivityComponent?) {
        component?.let {
            (it as AppComponentImpl.ActivityComponentImpl).run {
                analyticsLogger = Preconditions.checkNotNull(appComponent.analyticsLogger(), "Cannot return null from a non-@Nullable component method")
                episodeManager = Preconditions.checkNotNull(appComponent.episodeManager(), "Cannot return null from a non-@Nullable component method")
                contentEventLogger = Preconditions.checkNotNull(appComponent.contentEventLogger(), "Cannot return null from a non-@Nullable component method")
                preferenceStore = Preconditions.checkNotNull(appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method")
                remoteConfig = Preconditions.checkNotNull(appComponent.remoteConfig(), "Cannot return null from a non-@Nullable component method")
                dbHelper = Preconditions.checkNotNull(appComponent.rootStore(), "Cannot return null from a non-@Nullable component method")
                storeHelper = Preconditions.checkNotNull(appComponent.storeHelper(), "Cannot return null from a non-@Nullable component method")
                player = Preconditions.checkNotNull(appComponent.player(), "Cannot return null from a non-@Nullable component method")
                Preconditions.checkNotNull(appComponent.dataCache(), "Cannot return null from a non-@Nullable component method")
                themeHelper = Preconditions.checkNotNull(appComponent.themeHelper(), "Cannot return null from a non-@Nullable component method")
                episodeHelper = Preconditions.checkNotNull(appComponent.episodeHelper(), "Cannot return null from a non-@Nullable component method")
                channelHelper = Preconditions.checkNotNull(appComponent.channelHelper(), "Cannot return null from a non-@Nullable component method")
                mediaHelper = Preconditions.checkNotNull(appComponent.mediaHelper(), "Cannot return null from a non-@Nullable component method")
                mediaFocusProvider = Preconditions.checkNotNull(appComponent.mediaFocusProvider(), "Cannot return null from a non-@Nullable component method")
                meditationManager = Preconditions.checkNotNull(appComponent.meditationManager(), "Cannot return null from a non-@Nullable component method")
                eventBus = Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method")
                // The payment helper is created for this activity's own instance and then passed
                // through injectGooglePaymentHelper.
                paymentHelper = injectGooglePaymentHelper(GooglePaymentHelper(Preconditions.checkNotNull(activity.activity, "Cannot return null from a non-@Nullable @Provides method")))
                rootStore = Preconditions.checkNotNull(appComponent.rootStore(), "Cannot return null from a non-@Nullable component method")
                // Arguments go in the order rootStore, storeHelper, mediaHelper,
                // preferencesManager, analyticsLogger, eventBus, and the constructor relies on
                // that order.
                followTopicUtil = FollowTopicUtil(Preconditions.checkNotNull(appComponent.rootStore(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.storeHelper(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.mediaHelper(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.preferencesManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.analyticsLogger(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method")
                        )
            }
        }
    }

    override fun getMainScrollableView(): View = recyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injected field wins; the "topicList" intent extra is read only when the router
        // supplied nothing.
        if (topicList == null) {
            topicList = intent.getParcelableArrayListExtra("topicList")
        }
        // Finishing and returning here keeps the adapter and the subscription from being set up
        // with no data.
        if (topicList == null) {
            finish()
            return
        } else {
            setTitle(R.string.a4l)

            val inflater = layoutInflater
            // Inflating against the list's parent gives correct layout params, while attachToRoot
            // false leaves placement to the adapter.
            emptyView = inflater.inflate(R.layout.om, recyclerView.parent as ViewGroup, false)
            recommendTopicAdapter = RecommendTopicAdapter()
            recyclerView.run {
                layoutManager = WrapLinearLayoutManager(this@RecommendTopicListActivity)
                adapter = recommendTopicAdapter
            }
            recommendTopicAdapter?.listener = TopicTagActionListener(this)
            // Applies the state the store holds now, before any emission arrives, and does so
            // before the topic data is set.
            updateFollowedTopic(rootStore.getHotTopicState())
            recommendTopicAdapter?.setTopicData(topicList)
            // An empty list from the caller, for example, gets the empty view here even though the
            // follow-state step found data to match.
            if (recommendTopicAdapter?.data?.isEmpty() == true) {
                recommendTopicAdapter?.emptyView = emptyView
            }
            // bindToLifecycle ends the subscription with the activity, and observeOn makes the
            // adapter updates run on the main thread. Errors go to the separate error consumer.
            rootStore.observeHotTopicState().compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RecommendTopicListConsumer(this), FollowedTopicStateErrorConsumer())
        }
    }

    // A null state, or a null or empty followed list, changes nothing. Earlier follow marks stay
    // in place until a non-empty list arrives.
    private fun updateFollowedTopic(state: FollowedTopicState?) {
        val topics = state?.followedTopicList
        if (topics != null && topics.isNotEmpty()) {
            recommendTopicAdapter?.updateFollowedTopicList(topics)
            if (recommendTopicAdapter?.data?.isEmpty() == true)
                recommendTopicAdapter?.emptyView = emptyView

        }

    }

    /** The static form RecommendTopicListConsumer calls on each followed-topics state. */
    companion object {
        @JvmStatic
        fun onFollowedTopicStateChanged(activity: RecommendTopicListActivity, state: FollowedTopicState?) =
            activity.updateFollowedTopic(state)
    }
}
