/*
 * Lets the user pick a channel or an episode, returns the choice to the caller as an activity
 * result under the extra "channel" or "episode", then finishes. The channel list fills the main
 * recycler view, and its header holds a nested episode-history list plus a "more" link to a fuller
 * picker. onCreate subscribes to streams from dataStore and mRootStore, each bound to the
 * lifecycle and observed on the main thread. Loaded episodes redraw the history card directly,
 * while subscribed status, loaded channels and episode status are handed to listener objects. The
 * companion functions expose the two private redraw methods to outside callers.
 */
package fm.welvilin.audio.radio.podcast.ui.community.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import fm.welvilin.audiobook.radio.podcastz.R.id
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.Episode
import app.store.reducers.StateObservables as DataStore
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity
import fm.welvilin.audio.radio.podcast.ui.personal.SortType
import app.meditation.ui.MeditationHelper as ChannelSortUtils
import app.community.create.listeners.ChannelsLoadedConsumer
import app.community.create.listeners.EpisodeHisListConsumer
import app.community.create.listeners.PostEpisodeHisClickListener
import app.community.create.listeners.SubscribedStatusConsumer
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.bu.*

@Route(path = "/app/post/channel")
class PostSelectChannelActivity : BaseActivity() {

    // Adapter of the main list, whose rows are Channel objects; it also carries the history header
    // built in onCreate.
    @Inject
    lateinit var postChannelAdapter: PostChannelAdapter

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var postEpisodeHisAdapter: PostEpisodeHisAdapter

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var channelHelper: ChannelHelper

    // Built once in onCreate and kept so onLoadedEpisodes can find the history card inside it;
    // while it is null, the ?. calls that use it do nothing.
    protected var headerView: View? = null
    // @JvmField exposes this to Java as a plain field, with no getter or setter.
    @JvmField
    var loadedChannels: LoadedChannels = LoadedChannels()

    override fun injectActivity(component: ActivityComponent?) {
        // With a null component nothing is injected, and the lateinit fields then throw when
        // onCreate first reads them.
        component?.inject(this)
    }

    override fun layoutResId(): Int {
        return R.layout.bu
    }

    override fun getMainScrollableView(): View {

        return recyclerView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hand the episode picked in the follow-up screen back to the caller
        if (requestCode == 201 && data != null) {
            if (data.hasExtra("episode")) {
                // The cast throws if the extra is null or is not an Episode.
                val episode = data.getParcelableExtra<Parcelable>("episode") as Episode
                val intent = Intent()
                intent.putExtra("episode", episode)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.title = getString(R.string.a3w)

        val linearLayoutManager = WrapLinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = postChannelAdapter
        // Picking a channel row ends the screen at once, with that Channel as the result.
        postChannelAdapter.setOnItemClickListener { adapter, view, position ->
            val episode = adapter.data[position] as Channel
            val intent = Intent()
            intent.putExtra("channel",episode)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
        if (headerView == null) {
            // Passing recyclerView as parent with attachToRoot false gives the header that
            // parent's layout params without adding it; addHeaderView adds it below.
            headerView = layoutInflater.inflate(R.layout.k5, recyclerView, false)
            headerView?.findViewById<RecyclerView>(id.hisRecyclerView)?.layoutManager = WrapLinearLayoutManager(this)
            headerView?.findViewById<RecyclerView>(id.hisRecyclerView)?.adapter = postEpisodeHisAdapter
            headerView?.findViewById<ViewGroup>(id.hisRecyclerView)?.isFocusableInTouchMode = false
            // A history row returns its Episode straight away, the same way a channel row does.
            postEpisodeHisAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val episode = adapter.data[position] as Episode
                val intent = Intent()
                intent.putExtra("episode",episode)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }

            // "More" opens the whole history (PostEpisodeHisActivity); its pick comes back as
            // request 201 and is handed on under "episode" (onActivityResult).
            headerView?.findViewById<TextView>(id.moreView)?.setOnClickListener {
                PostEpisodeHisClickListener(this).onClick(it)
            }
        }
        postChannelAdapter.addHeaderView(headerView)

        // Every subscription below has an empty error handler, so a failing stream just stops
        // without crashing the screen, and bindToLifecycle disposes it along with the activity.
        dataStore.observeLoadedEpisodes()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onLoadedEpisodes(it)

            }) {

            }
        mRootStore.observeSubscribedStatus().compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Both adapters receive the same status object, so channel rows and history rows
                // use one subscription state.
                postChannelAdapter.setSubscribedChannelStatus(it)
                postEpisodeHisAdapter.setSubscribedChannelStatus(it)
                // The subscribed channels are loaded into the data store (their rows drawn meanwhile)
                SubscribedStatusConsumer<Any>(this).accept(it)
            }) {

            }
        dataStore.observeLoadedChannels()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // Empty channel maps are dropped here, so an empty load never reaches the consumer
                // and the list keeps its previous rows.
                !it.isEmpty()
            }
            .subscribe({
                ChannelsLoadedConsumer<Any>(this).accept(it)
            }) { t: Throwable ->

            }
        mRootStore.observeEpisodeStatus()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                EpisodeHisListConsumer<Any>(this).accept(it)

            }) {

            }
    }

    private fun onSubscribedChannelsLoad(state: LoadedChannels) {
        // The map values are copied into a fresh list, which is what gets sorted.
        val channels = ArrayList<Channel>(state.values)
        val sc = mRootStore.subscribedStatus
        // The !! throws when no sort preference is stored.
        val sort = SortType.fromValue(preferencesManager.subscribedSort!!)
        val sortChannels = ChannelSortUtils.sortChannels(channels, sc, sort)
        // An empty sorted result leaves the rows already shown in place instead of clearing the
        // list.
        if (!sortChannels.isEmpty()) {
            postChannelAdapter.setNewData(sortChannels)
        }
    }

    private fun onLoadedEpisodes(loadedEpisodes: LoadedEpisodes) {
        loadedEpisodes.size
        if (loadedEpisodes.size > 0) {
            // History order comes from the episode-status ids, while loadedEpisodes supplies the
            // episode data passed with them.
            val hisEpisodes = mRootStore.getEpisodeStatus().ids
            // Caps the card at three rows once either side exceeds three. For example, five
            // history ids and two loaded episodes set the cap to 3. If both sizes are three or
            // less, any cap set earlier is left as it was.
            if (hisEpisodes.size > 3 || loadedEpisodes.size > 3)
                postEpisodeHisAdapter.customItemCount = 3
            postEpisodeHisAdapter.updateEpisodes(hisEpisodes, loadedEpisodes)
        }
        // Visibility follows the adapter's data rather than this load. When loadedEpisodes is
        // empty, the adapter is not updated, so a card already showing episodes stays visible.
        if (postEpisodeHisAdapter.data.size > 0) {
            headerView?.findViewById<CardView>(id.episode_history_card)?.visibility = View.VISIBLE
        }else{
            headerView?.findViewById<CardView>(id.episode_history_card)?.visibility = View.GONE

        }
    }

    companion object {
        /** The Java listeners' names: redraw the channel list from [channels]. */
        @JvmStatic
        fun onChannelsLoaded(activity: PostSelectChannelActivity, channels: LoadedChannels) = activity.onSubscribedChannelsLoad(channels)

        /** The Java listeners' name of onLoadedEpisodes. */
        @JvmStatic
        fun onEpisodesLoaded(activity: PostSelectChannelActivity, episodes: LoadedEpisodes) = activity.onLoadedEpisodes(episodes)
    }
}
