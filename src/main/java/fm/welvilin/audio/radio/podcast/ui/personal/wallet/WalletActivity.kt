/*
 * Shows the wallet screen, reached through the "/app/wallet" route. It displays coin and diamond
 * balances from the shared state store, a banner pager, and up to three reward tasks fetched from
 * the wallet API: invite a friend, join a group, and enter an invite code. onCreate wires the
 * clicks and subscribes to balance state, and onResume reloads balances and tasks. refreshTasks
 * stores the task response in walletTasks, which onClick then reads to build each dialog. An
 * invite code that arrives with the route is kept in inviteCode until the enter-code dialog is
 * shown, and refreshTasks opens that dialog by itself while such a code is waiting.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.wallet
import app.store.reducers.walletInfoState

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.kennyc.view.MultiStateView

import app.data.AnalyticsLogger as WelviLinEventLogger
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.model.Result
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletTasks
import app.store.reducers.StateObservables
import app.live.state.LiveBalanceState
import app.live.state.LiveBalanceReducer.RefreshBalanceAction as WalletRefreshAction
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.deeplink.AppUtils
import app.deeplink.RouteLauncher
import app.deeplink.DeepLinkRouter as SchemePathFilter
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.views.viewpager.WalletBannerAdapter
import app.ui.Throttler
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import app.player.util.LogFormatter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.android.synthetic.main.cb.*
import app.wallet.dialog.InviteCodeDialog
import app.wallet.dialog.InviteFriendDialog
import app.wallet.dialog.WalletBannerConsumer
import app.wallet.dialog.WalletLinkDialog
import fm.welvilin.audio.radio.podcast.ui.personal.StackTracePrinter

@Route(path = "/app/wallet")
class WalletActivity : BaseWalletActivity(), View.OnClickListener {
    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var dataStore: StateObservables

    /**
     * Set only by refreshTasks on a successful response. onClick reads it to build every task
     * dialog, so it must have been loaded first.
     */
    private lateinit var walletTasks: WalletTasks

    @Inject
    lateinit var eventLogger: WelviLinEventLogger

    @Inject
    lateinit var clickUtils: Throttler

    @Inject
    lateinit var schemePathFilter: SchemePathFilter

    @Inject
    lateinit var liveDataManager: LiveDataManager

    /**
     * Filled from the "inviteCode" intent extra by the ARouter injector. Non-null means a routed
     * code is still waiting to be applied, and onClick resets it to null once the enter-code
     * dialog is shown.
     */
    @Autowired(name = "inviteCode")
    @JvmField
    var inviteCode: String? = null

    /**
     * Used by reportBannerImp to map a pager position to its summary. While it is null, no
     * impressions are reported.
     */
    var mCustomPagerAdapter: WalletBannerAdapter? = null

    override fun injectActivity(component: ActivityComponent) {
        component.inject(this)
    }

    /**
     * Current banner rotation task, cancelled in onStop together with timer.
     */
    internal var remindTask: RemindTask? = null
    val timer = Timer()

    override fun getMainScrollableView(): View = scroll_view

    override fun layoutResId(): Int = R.layout.cb

    /**
     * Every click must first pass the throttle and then find wallet info loaded in the root store,
     * or it is ignored. For a user who is not really logged in, task clicks open the login page
     * instead of a dialog.
     */
    override fun onClick(v: View) {
        if (!clickUtils.tryAcquire()) {
            return
        }
        if (mRootStore.walletInfoState().state == null || mRootStore.walletInfoState().state.info == null) {
            return
        }
        when (v.id) {
            R.id.ld -> {
                RouteLauncher.openMyCoin()
            }
            R.id.ot -> {
                ARouter.getInstance().build("/live/my/diamond").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
            }
            R.id.zw -> { // invite friend
                eventLogger.analytics.logEvent("user_action", "wallet_invitefri_clk", "")
                val acc = mRootStore.getAccount()
                if (acc != null && acc.isRealLogin) {
                    // The share template gets the user name, the referral code and a share link
                    // built from that code substituted in.
                    val myReferralCode = walletTasks.my_referral_code!!
                    val format = walletTasks.share_text!!
                            .replace("{username}", acc.userName)
                            .replace("{referral_code}", myReferralCode)
                            .replace("{share_url}", "http://share.example/h5/web/wallet/share.html?code=$myReferralCode")
                    InviteFriendDialog(
                            v.context,
                            format,
                            walletTasks.invite_task!!.task_text,
                            walletTasks.invite_task!!.total_bonus / walletTasks.invite_task!!.total_count * walletTasks.invite_task!!.count,
                            myReferralCode,
                            eventLogger
                    ) {
                        // Reloads the task list when the dialog reports back, so the row status is
                        // redrawn.
                        refreshTasks()
                    }.show()
                } else {
                    RouteLauncher.openLoginPage()
                }
            }
            R.id.a0q -> { // join telegram
                eventLogger.analytics.logEvent("user_action", "wallet_tel_clk", "")
                val acc = mRootStore.getAccount()
                if (acc != null && acc.isRealLogin) {
                    // The group API, task text and referral code all come from walletTasks and are
                    // assumed present.
                    WalletLinkDialog(
                            v.context,
                            walletTasks.telegram_join_group_api!!,
                            walletTasks.telegramTask!!.task_text,
                            walletTasks.my_referral_code!!,
                            eventLogger,
                            dataManager)
                            .show()
                } else {
                    RouteLauncher.openLoginPage()
                }
            }
            R.id.zm -> { // add invite code
                eventLogger.analytics.logEvent("user_action", "wallet_code_clk", "")
                val acc = mRootStore.getAccount()
                if (acc != null && acc.isRealLogin) {
                    // A code was already entered and none came with the route
                    if (inviteCode == null && !walletTasks.inputCodeTask?.code.isNullOrEmpty()) {
                        ToastUtils.show(R.string.ahf)
                        return
                    }
                    // The routed code, possibly null, is handed to the dialog.
                    InviteCodeDialog(
                            v.context,
                            acc.uid,
                            walletTasks.inputCodeTask!!.task_text,
                            inviteCode,
                            eventLogger,
                            dataManager,
                            {
                                refreshTasks()
                            }).show()
                    // Cleared only after the dialog is shown, so later refreshTasks calls do not
                    // reopen it. The early returns for the throttle or for missing wallet info
                    // leave a routed code set for the next refresh.
                    inviteCode = null
                } else {
                    RouteLauncher.openLoginPage()
                }
            }
        }
    }

    /**
     * Wires the five clickable rows to onClick and hides the live balance block until a balance
     * arrives. It then follows balance state for the activity's lifetime, starts a balance load
     * and requests the banner.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.aiq)

        invite_friend.setOnClickListener(this)
        join_telegram.setOnClickListener(this)
        input_invite_code.setOnClickListener(this)
        coin_info.setOnClickListener(this)
        diamond_info.setOnClickListener(this)

        val vs = multiStateView.getView(MultiStateView.ViewState.ERROR)!!
        // The retry button on the error state switches to loading and dispatches another balance
        // refresh.
        vs.findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.button).setOnClickListener(View.OnClickListener {
            multiStateView.viewState = MultiStateView.ViewState.LOADING
            dataStore.transform(WalletRefreshAction(liveDataManager)).subscribe()
        })

        liveLayout.visibility = View.GONE

        // Balance updates reach refreshLiveBalances on the main thread, and errors are only
        // printed.
        val liveBalances: Observable<LiveBalanceState> = dataStore.observeLiveBalance()
        liveBalances.compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { t -> refreshLiveBalances(t) },
                Consumer<Throwable> {
                    it.printStackTrace()
                })

        dataStore.transform(WalletRefreshAction(liveDataManager)).subscribe()

        // The banner is skipped for the "hw" build flavor
        if ("gp" != "hw") {
            // The banner response is handled by WalletBannerConsumer on the main thread, and
            // errors go to StackTracePrinter.
            dataManager.welvilinApi.getWalletBanner()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(WalletBannerConsumer(this), StackTracePrinter)
        }

    }

    /**
     * A state without walletInfo leaves the views untouched, so the block stays hidden until real
     * balances arrive. Once shown, it is not hidden again here.
     */
    private fun refreshLiveBalances(balanceState: LiveBalanceState) {
        val balances = balanceState.walletInfo ?: return
        liveLayout.visibility = View.VISIBLE
        coin_balance.text = balances.coinBalance.toString()
        diamond_balance.text = balances.diamondBalance.toString()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ah, menu)
        return true
    }

    /**
     * Only the help item logs an event and opens the help page, but every item, unknown ones
     * included, is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.bv) {
            eventLogger.analytics.logEvent("user_action", "wallet_faq_clk", "")
            RouteLauncher.openHelpWebView(this, "")
        }

        return true

    }

    /**
     * Each return to the screen reloads balances and tasks. It also shows a toast when no network
     * is connected or connecting, but the loads are started either way.
     */
    override fun onResume() {
        super.onResume()

        mRootStore.transform(WalletRefreshAction(liveDataManager)).subscribe()
        refreshTasks()


        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = cm.activeNetworkInfo
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
            ToastUtils.show(R.string.a07)
        }
    }

    /**
     * Fetches the task list on the io scheduler and updates the rows on the main thread, bound to
     * the lifecycle. When handleApiError claims the response code, nothing changes, walletTasks
     * included.
     */
    private fun refreshTasks() {

        dataManager.walletApi.boxWalletTasks.compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                Consumer<Result<WalletTasks>> {
                    if (handleApiError(it.code)) {
                        return@Consumer
                    }

                    // A successful response is assumed to always carry data.
                    walletTasks = it.data!!

                    // With no task at all, the whole mission section is hidden and a routed invite
                    // code is not acted on.
                    if (walletTasks.invite_task == null && walletTasks.inputCodeTask == null && walletTasks.telegramTask == null) {
                        mission_layout.visibility = View.GONE
                        return@Consumer
                    }

                    mission_layout.visibility = View.VISIBLE

                    // The invite and group rows need a non-empty referral code, since both of
                    // their dialogs use it. Each row shows the done label when complete, or
                    // otherwise the bonus, so total_bonus 50 gives "+ 50 BOX".
                    if (it.data!!.invite_task != null) {
                        if (it.data!!.my_referral_code == null || it.data!!.my_referral_code!!.isEmpty()) {
                            invite_friend.visibility = View.GONE
                        } else {
                            invite_friend.visibility = View.VISIBLE
                            // Complete means count has reached total_count, for example 5 of 5.
                            if (it.data!!.invite_task.count == it.data!!.invite_task.total_count)
                            invite_friend_status.run {
                                text = getString(R.string.aip)
                                background = ContextCompat.getDrawable(this@WalletActivity, R.drawable.cx)
                            }
                            else
                                invite_friend_status.run {
                                    text = String.format("+ %d BOX", it.data!!.invite_task.total_bonus)
                                    background = ContextCompat.getDrawable(this@WalletActivity, R.drawable.d6)
                                }
                        }
                    } else {
                        invite_friend.visibility = View.GONE
                    }
                    if (it.data!!.telegramTask != null) {
                        if (it.data!!.my_referral_code == null || it.data!!.my_referral_code!!.isEmpty()) {
                            join_telegram.visibility = View.GONE
                        } else {
                            join_telegram.visibility = View.VISIBLE
                            if (it.data!!.telegramTask.isJoined)
                                join_telegram_status.run {
                                    text = getString(R.string.aip)
                                    background = ContextCompat.getDrawable(this@WalletActivity, R.drawable.cx)
                                }
                            else
                                join_telegram_status.run {
                                    text = String.format("+ %d BOX", it.data!!.telegramTask.total_bonus)
                                    background = ContextCompat.getDrawable(this@WalletActivity, R.drawable.d6)
                                }
                        }
                    } else {
                        join_telegram.visibility = View.GONE
                    }

                    // An empty stored code means none has been entered yet, so the bonus is
                    // offered; a stored code shows the done label.
                    if (it.data!!.inputCodeTask == null) {
                        input_invite_code.visibility = View.GONE
                    } else {
                        input_invite_code.visibility = View.VISIBLE
                        if (it.data!!.inputCodeTask.code.isNullOrEmpty())
                            input_invite_code_status.run {
                                text = String.format("+ %d BOX", it.data!!.inputCodeTask.total_bonus)
                                background = ContextCompat.getDrawable(this@WalletActivity, R.drawable.d6)
                            }
                        else
                            input_invite_code_status.run {
                                text = getString(R.string.aip)
                                background = ContextCompat.getDrawable(this@WalletActivity, R.drawable.cx)
                            }
                    }

                    // A routed code opens the enter-code dialog by simulating a click, which still
                    // passes through onClick's throttle and checks. A guest is not sent to login
                    // here.
                    if (!inviteCode.isNullOrEmpty()) {
                        val acc = mRootStore.getAccount()
                        if (acc != null && acc.isRealLogin) {
                            input_invite_code.performClick()
                            // The code is cleared after the click so later refreshes from onResume
                            // or dialog callbacks do not reopen the dialog. It is cleared even if
                            // onClick returned early on the throttle or on missing wallet info.
                            // That lost a routed code, so onClick itself now clears it once the
                            // dialog is shown, and it stays set for the next refresh otherwise.

                        }
                    }
                }, Consumer<Throwable> {
                    it.printStackTrace()
                })
    }

    /**
     * Stops banner rotation when the screen leaves view by cancelling both the shared timer and
     * the current task.
     */
    override fun onStop() {
        super.onStop()
        timer.cancel()
        remindTask?.cancel()
    }

    /**
     * Advances the banner pager on each timer tick. The page change and the impression report run
     * on the UI thread, because the timer thread cannot touch views.
     */
    internal inner class RemindTask(private val mSummaries: List<Summary>, val mViewPager: ViewPager) : TimerTask() {
        /**
         * Next page to show. With 3 summaries the ticks show 0, 1 and 2; page then reaches 3, and
         * the next tick restarts at 0.
         */
        private var page: Int = 0

        override fun run() {
            runOnUiThread {
                // A page at the summary count would be out of range, so counting restarts there
                // and the first item is not shown twice.
                if (page == mSummaries.size) page = 0
                if (page > mSummaries.size) {
                    mViewPager.currentItem = 0
                    page = 0
                } else {
                    mViewPager.currentItem = page++
                }
                // Reports the page that is actually shown, not the counter.
                reportBannerImp(mViewPager.currentItem)
            }
        }
    }

    /**
     * Logs one impression per banner summary. The summary's isHasReportedImp flag stops repeats,
     * and positions at or beyond the adapter's count are ignored.
     */
    internal fun reportBannerImp(position: Int) {
        if (mCustomPagerAdapter != null && position < mCustomPagerAdapter!!.count) {
            val summary = mCustomPagerAdapter!!.summaries[position]
            LogFormatter.format("wallet_banner", "isHasReportedImp " + summary.isHasReportedImp)
            if (!summary.isHasReportedImp) {
                summary.isHasReportedImp = true
                // The deep link is parsed with the "wallet_banner_" prefix, and the result is
                // assumed non-null.
                val pair = AppUtils.parseDeepLink(summary.uri, "wallet_banner_")
                contentEventLogger.logCustomImpression(pair!!.type, pair.id, "wallet_banner_$position")
            }
        }
    }
}
