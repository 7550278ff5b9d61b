/*
 * Shows followed topics in a RecyclerView with section headers and a fast scroller. In onCreate it
 * inflates detached error and empty-state views and builds a SectionItemDecoration from theme
 * colors and dimensions. It then gives the injected adapter a FollowedTopicActionListener and sets
 * up the fast scroller's indicators. Last, it subscribes to the root store's hot topic state,
 * passing each emission and error to consumer objects that receive this activity. The public
 * fields here are state those callbacks can reach.
 */
package fm.welvilin.audio.radio.podcast.ui.community

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.reddit.indicatorfastscroll.FastScrollItemIndicator

import app.data.prefs.SyncStore as IWelvilinLocalDatabase
import fm.welvilin.audio.radio.podcast.data.model.post.Topic
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseActivity
import app.deeplink.AppUtils.getThemeResourceId
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R

import io.reactivex.android.schedulers.AndroidSchedulers
import app.community.callback.TopicGroupHeaderProvider
import app.community.callback.FollowedTopicActionListener
import app.community.callback.FollowedTopicsConsumer
import app.community.callback.FollowedTopicsErrorConsumer

import javax.inject.Inject

import kotlinx.android.synthetic.main.at.*

@Route(path = "/app/topic/followed")
class MyFollowedTopicActivity : KtBaseActivity() {

    @Inject
    internal lateinit var rootStore: RootStore
    @Inject
    lateinit var myFollowedAdapter: MyFollowedTopicAdapter
    @Inject
    internal lateinit var followTopicUtil: FollowTopicUtil
    @Inject
    internal lateinit var welvilinLocalDatabase: IWelvilinLocalDatabase

    // Both views are inflated in onCreate but are not added to any layout here, and they stay null
    // until onCreate runs.
    @JvmField var errorView: View? = null
    @JvmField var noDataView: View? = null
    lateinit var mItemDecoration: SectionItemDecoration<Topic>
    // The fast scroller indexes this list after subtracting the size of the store's favorite
    // followed list, so these topics are taken to sit after those favorites in the adapter.
    @JvmField var allFollowedTopics: MutableList<Topic> = ArrayList()

    override fun getMainScrollableView(): View {
        return recyclerView
    }

    override fun layoutResId(): Int = R.layout.at
    override fun injectActivity(component: ActivityComponent?) {
        component?.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.a4c)
        // Passing the RecyclerView's parent with attachToRoot false gives the view layout params
        // for that parent without adding it to the hierarchy.
        errorView = layoutInflater.inflate(R.layout.om, (recyclerView.parent) as ViewGroup, false)
        errorView?.findViewById<TextView>(R.id.messageView)?.setText(R.string.a46)
        noDataView = layoutInflater.inflate(R.layout.nc, (recyclerView.parent) as ViewGroup, false)
        noDataView?.findViewById<TextView>(R.id.button)?.visibility = View.GONE
        // Theme attributes resolve to color resource ids, which the config below turns into actual
        // colors.
        val temp = getThemeResourceId(this, R.attr.ed)
        val temp1 = getThemeResourceId(this, R.attr.eg)
        val config = SectionItemDecoration.Config<Topic>().apply {
            titleExtractor = TopicGroupHeaderProvider(this@MyFollowedTopicActivity)
            backgroundColor = ContextCompat.getColor(this@MyFollowedTopicActivity, temp)
            headerHeight =
                resources.getDimension(R.dimen.g2).toInt()
            textColor = ContextCompat.getColor(this@MyFollowedTopicActivity, temp1)
            textSize = resources.getDimension(R.dimen.lp).toInt()
            textMargin = resources.getDimension(R.dimen.fe).toInt()
        }
        mItemDecoration = SectionItemDecoration<Topic>(config).apply { offset = 0 }
        recyclerView.run {
            layoutManager = WrapLinearLayoutManager(context)
            addItemDecoration(mItemDecoration)
            adapter = myFollowedAdapter.apply {
                listener = FollowedTopicActionListener(this@MyFollowedTopicActivity)
            }
        }
        fastscroller.apply {
            setupWithRecyclerView(recyclerView, { index ->
                // Positions ahead of the followed topics get an icon indicator
                val subIndex = index - rootStore.hotTopicState.favoriteFollowedTopicList.size
                if (subIndex < 0) {
                    FastScrollItemIndicator.Icon(R.drawable.kn)
                } else {
                    if (allFollowedTopics.size > subIndex) {
                        // Uses the name's second character, upper-cased. With three favorites,
                        // position 5 gives subIndex 2, which is the third followed topic. If that
                        // name's second character is "k", the indicator is "K".
                        val word = allFollowedTopics[subIndex].name.substring(1, 2).toUpperCase()
                        when {
                            // Comparison is lexical on the one-character string, so every digit
                            // shares a single "0" indicator.
                            word >= "0" && word <= "9" -> FastScrollItemIndicator.Text("0")
                            word >= "A" && word <= "Z" -> FastScrollItemIndicator
                                .Text(word)
                            else -> FastScrollItemIndicator.Icon(R.drawable.km)
                        }
                    } else {
                        // Positions past the end of allFollowedTopics fall back to this icon,
                        // including every position when the list is empty.
                        FastScrollItemIndicator.Icon(R.drawable.km)
                    }
                }
            })
        }
        fastscroller_thumb.setupWithFastScroller(fastscroller)
        // bindToLifecycle ends the subscription with the activity's lifecycle, and observeOn
        // delivers state and errors to the consumers on the Android main thread.
        rootStore.observeHotTopicState()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FollowedTopicsConsumer(this), FollowedTopicsErrorConsumer(this))
    }

}
