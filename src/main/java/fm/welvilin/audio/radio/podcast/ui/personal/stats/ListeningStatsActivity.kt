/*
 * Shows the user's listening statistics: a header with a weekly chart, total listening time,
 * avatar and name, above a list of per-channel stats. onCreate builds the header and empty views,
 * attaches them to the injected adapter, then starts three main-thread subscriptions. The
 * weekly-data, per-channel-details and account streams each update their own parts of the header
 * or list. The retry button on the error view dispatches a cache-load action through the data
 * store. Header and list clicks log analytics events.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.stats

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.kennyc.view.MultiStateView

import fm.welvilin.audiobook.radio.podcastz.R as PodcastR
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.model.stats.ChannelListeningStats
import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningStats
import app.stats.listening.ListeningDataManager
import app.store.reducers.StateObservables as DataStore
import app.stats.ListeningStatsStateReducer
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import app.deeplink.AppUtils
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.ui.personal.SquareImageView

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Calendar

import javax.inject.Inject

import timber.log.Timber

@Route(path = "/app/personal/stats")
class ListeningStatsActivity : BaseSwipeActivity() {

    @Inject
    lateinit var mDataManager: DataManager
    @Inject
    lateinit var mDataStore: DataStore

    private lateinit var mEmptyView: ViewGroup
    private lateinit var mHeaderView: ViewGroup

    @Inject
    lateinit var mListeningStatsAdapter: ListeningStatsAdapter
    @Inject
    lateinit var mListeningDataManager: ListeningDataManager
    @Inject
    @get:JvmName("getListeningRootStore") // BaseActivity.getMRootStore() has this JVM signature
    lateinit var mRootStore: RootStore

    override fun injectActivity(component: ActivityComponent) {
        component.inject(this)
    }

    override fun getMainScrollableView(): RecyclerView {
        return findViewById(PodcastR.id.recyclerView)
    }

    override fun layoutResId(): Int {
        return R.layout.ax
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.p1)
        // The `!!` requires the MultiStateView layout to provide an ERROR view with a button;
        // otherwise onCreate throws here.
        findViewById<MultiStateView>(PodcastR.id.multiStateView).getView(MultiStateView.ViewState.ERROR)!!.findViewById<View>(R.id.button).setOnClickListener { v->
            findViewById<MultiStateView>(PodcastR.id.multiStateView).viewState = MultiStateView.ViewState.LOADING
            // The action goes through mDataStore, not the ListeningDataManager streams below; the
            // view leaves LOADING only when one of those streams emits or the weekly stream fails.
            mDataStore.transform(ListeningStatsStateReducer.LoadCacheAction(mDataManager)).subscribe()
        }
        // The screen starts in LOADING. Either of the two data streams below switches it to
        // CONTENT on success, while their errors are only logged.
        // The one exception: a failed weekly load shows ERROR if nothing has loaded yet.
        findViewById<MultiStateView>(PodcastR.id.multiStateView).viewState = MultiStateView.ViewState.LOADING

        val recyclerView = findViewById<RecyclerView>(PodcastR.id.recyclerView)
        recyclerView.layoutManager = WrapLinearLayoutManager(this)
        recyclerView.adapter = mListeningStatsAdapter

        // Both extra views are inflated without a parent, because the adapter, not the activity
        // layout, places them.
        mEmptyView = layoutInflater.inflate(R.layout.o7, null) as ViewGroup
        val emptyIcon = mEmptyView.findViewById<TextView>(PodcastR.id.qf)
        emptyIcon.text = getText(R.string.ow)
        val emptyText = mEmptyView.findViewById<TextView>(PodcastR.id.qe)
        // Clears the text under the empty-state icon, so the empty list shows only the icon
        // string.
        emptyText.text = ""

        mHeaderView = layoutInflater.inflate(R.layout.hg, null) as ViewGroup
        // The header and empty view are attached before any subscription starts, so every success
        // handler below can look up child views of mHeaderView.
        mListeningStatsAdapter.setHeaderAndEmpty(true)
        mListeningStatsAdapter.setHeaderView(mHeaderView)
        mListeningStatsAdapter.setEmptyView(mEmptyView)

        // The weekly result drives the chart and the total-time line in the header.
        lifecycleSubscribe(mListeningDataManager.loadWeekListeningData()
                .observeOn(AndroidSchedulers.mainThread()),
                { listeningTimeData ->
                    findViewById<MultiStateView>(PodcastR.id.multiStateView).viewState = MultiStateView.ViewState.CONTENT
                    val statsView = mHeaderView.findViewById<ListeningStatsView>(PodcastR.id.stats_view)
                    // The chart receives a mutable copy of week_play rather than the model's own
                    // list.
                    statsView.setData(listeningTimeData.week_play.toMutableList())
                    // Split the total duration into hours and minutes
                    val totalMinutes = listeningTimeData.total_play_duration / 60
                    val hours = totalMinutes / 60
                    val minutes = totalMinutes % 60
                    mHeaderView.findViewById<TextView>(PodcastR.id.usageTimeInfo).text =
                            hours.toString() + resources.getString(R.string.oz) + " " + minutes + resources.getString(R.string.p0)
                    mHeaderView.findViewById<TextView>(PodcastR.id.usageDesc).text = getString(R.string.ot)
                }, {
                    Timber.e(it, "loadWeekListeningData error!")
                    val multiStateView = findViewById<MultiStateView>(PodcastR.id.multiStateView)
                    // The check keeps a screen already switched to CONTENT by the details stream
                    // from being replaced by the error view.
                    if (multiStateView.viewState == MultiStateView.ViewState.LOADING) {
                        multiStateView.viewState = MultiStateView.ViewState.ERROR
                    }
                })

        // Details are requested with today's local midnight as the time argument.
        lifecycleSubscribe(mListeningDataManager.loadListeningDetails(1, getTodayMidnightInMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .map { list -> list.map { it as ChannelListeningStats }.toList() },
                {
                    findViewById<MultiStateView>(PodcastR.id.multiStateView).viewState = MultiStateView.ViewState.CONTENT
                    mListeningStatsAdapter.setNewData(it)
                    // The total is read from the adapter after setNewData, so it reflects the list
                    // just shown.
                    mHeaderView.findViewById<TextView>(PodcastR.id.last_days).text = ListeningStats.getTimeLength(
                            mListeningStatsAdapter.totalTime, resources)
                }, {
                    Timber.e(it, "loadListeningDetails error!")
                })

        lifecycleSubscribe(mRootStore.observeAccount()
                .observeOn(AndroidSchedulers.mainThread()),
                {
                    account->
                    if (!TextUtils.isEmpty(account.picUrl)) {
                        val picUrl = account.picUrl
                        val accountAvatar:SquareImageView = mHeaderView.findViewById<SquareImageView>(PodcastR.id.account)
                        // Glide is bound to this activity, and the same drawable covers
                        // placeholder, error and null-URL cases.
                        app.image.glide.GlideApp.with(this@ListeningStatsActivity)
                                .asBitmap()
                                .load(picUrl)
                                .placeholder(R.drawable.a4a)
                                .error(R.drawable.a4a)
                                .fallback(R.drawable.a4a)
                                .centerInside()
                                .into(accountAvatar)
                    }
                    val accountName = mHeaderView.findViewById<TextView>(PodcastR.id.accountName)
                    // The name is set on every account emission, whether or not a picture URL is
                    // present.
                    accountName.text = account.userName
                }, {
                    Timber.e(it, "observeAccount error!")
                })

        // The safe call skips the listener if this header layout lacks the view; the last argument
        // ("1", "2", "3") tells the three click targets apart.
        mHeaderView.findViewById<View>(R.id.aqr)
                ?.setOnClickListener { analyticsLogger.analytics.logEvent("user_action", "listen_stats", "1") }

        mHeaderView.findViewById<View>(R.id.ak6)
                ?.setOnClickListener { analyticsLogger.analytics.logEvent("user_action", "listen_stats", "2") }

        // Any tap on a list row logs the same event, whatever the position.
        mListeningStatsAdapter.setOnItemClickListener { adapter, view, position -> analyticsLogger.analytics.logEvent("user_action", "listen_stats", "3") }

    }

    /**
     * Returns the current day with hour, minute and second set to zero in the device's default
     * time zone.
     */
    private fun getTodayMidnightInMillis(): Long {
        val currentCalendar = Calendar.getInstance()
        // The six-argument set leaves the MILLISECOND field as it was.
        currentCalendar.set(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        return currentCalendar.timeInMillis
    }

}
