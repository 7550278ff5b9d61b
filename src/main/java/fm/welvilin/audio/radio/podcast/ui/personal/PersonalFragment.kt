package fm.welvilin.audio.radio.podcast.ui.personal

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import app.config.remote.RemoteConfigBooleanMapper
import app.config.remote.RemoteConfigRepository
import app.data.AnalyticsLogger
import app.deeplink.RouteLauncher
import app.model.state.PremiumClickListener
import app.model.state.SubscriptionClickListener
import app.util.CommonHelpers
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.base.tab.MainTab
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The Personal tab of the main screen: the account's header and the rows that open the user's own
 * pages (profile, notifications, history, favourites, downloads, playlists, new releases, stats,
 * wallet, premium, own channel, recording, topics, tags, live, settings, about, feedback).
 */
class PersonalFragment : BaseFragment(), MainTab {

    @Inject
    internal lateinit var rootStore: RootStore

    @Inject
    internal lateinit var mLiveDataManager: LiveDataManager

    @Inject
    @JvmField
    var analytics: AnalyticsLogger? = null

    @Inject
    lateinit var remoteConfig: RemoteConfigRepository

    /** The store that holds the signed-in account. */
    val accountManager: RootStore
        get() = rootStore

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_personal

    override fun getContentView(): View? = view?.findViewById(R.id.personal_scroll)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        remoteConfig.configSubject.map(RemoteConfigBooleanMapper("wallet_enable"))
                .compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(WalletVisibilityUpdater(0, this), { })
        remoteConfig.configSubject.map(RemoteConfigBooleanMapper("listening_stats_enable"))
                .compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(WalletVisibilityUpdater(1, this), { })
        refreshData()
    }

    /** Back from a page of its own (the profile edit), the header shows what was saved there. */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /** A second tap on the Personal tab, or back while scrolled, takes the rows back to the top. */
    override fun scrollToTop() {
        (contentView as? ScrollView)?.scrollTo(0, 0)
    }

    override fun isAtTop(): Boolean = contentView?.canScrollVertically(-1) != true

    /** Shows the signed-in account's name in the header. */
    fun refreshData() {
        val header = view?.findViewById<TextView>(R.id.personal_name) ?: return
        val account = rootStore.getAccount()
        header.text = if (account != null && account.isRealLogin) account.userName else getString(R.string.personal_guest)
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.abq -> RouteLauncher.openRawPath("/app/personal/edit")
            R.id.abr -> RouteLauncher.openRawPath("/app/notification/comment")
            R.id.a96 -> RouteLauncher.openRawPath("/app/history")
            R.id.aia -> RouteLauncher.openRawPath("/app/favorite")
            R.id.ae3 -> RouteLauncher.openRawPath("/app/downloaded")
            R.id.ai3 -> RouteLauncher.openRawPath("/app/allplaylist")
            R.id.w4 -> RouteLauncher.openRawPath("/app/episode/release")
            R.id.n -> RouteLauncher.openRawPath("/app/personal/stats")
            R.id.acc -> RouteLauncher.openWallet("")
            R.id.ad3 -> (if (CommonHelpers.isPremium(rootStore.userProperties)) SubscriptionClickListener(this, true) else PremiumClickListener(this)).onClick(v)
            R.id.au7 -> RouteLauncher.openQuaberia(false, false)
            R.id.au8 -> RouteLauncher.openAudioRecord()
            R.id.am_ -> RouteLauncher.openRawPath("/app/topic/followed")
            R.id.aee -> RouteLauncher.openChannelTags(false)
            R.id.a2w -> RouteLauncher.openLiveRooms()
            R.id.t1 -> RouteLauncher.openRawPath("/app/settings")
            R.id.u9 -> RouteLauncher.openAboutPage(requireActivity())
            R.id.a1z -> RouteLauncher.openFeedbackPage(requireActivity())
            R.id.av3 -> RouteLauncher.openRawPath("/app/wallet/login")
        }
    }
}
