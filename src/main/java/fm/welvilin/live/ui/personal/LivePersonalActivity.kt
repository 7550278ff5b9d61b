/*
 * Shows a user's live profile screen for the numeric suid: photo covers, name, ID, age, gender,
 * country, follower counts and a two-tab pager of info and community posts. onCreate wires the
 * shared listeners and starts several Rx loads (profile, social data, room when live is enabled,
 * user properties, report state, bus events), handing results to action objects bound for the
 * activity's lifetime. processAccountData and processSocialData write the header views and menu
 * visibility. userSocialData and menu are shared state that the option handlers and
 * onPrepareOptionsMenu read, so social data arriving before or after the menu exists ends in the
 * same visible items. selfProfile, fixed in onCreate, hides follow, block and reminder actions on
 * the signed-in user's own page.
 */
package fm.welvilin.live.ui.personal
import android.widget.TextView
import fm.welvilin.audio.radio.podcast.data.model.account.UserProperties
import app.store.reducers.fetch
import app.store.reducers.observeFilterState
import app.data.customEvent

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.deeplink.AppUtils
import app.deeplink.RouteLauncher
import app.store.account.AccountMerger.AccountAction
import app.live.state.LiveReportStateReducer
import app.playback.event.EnabledHolder
import app.data.wallet.ThemeManager
import app.ui.WindowUtils
import app.palette.PaletteHelper
import fm.welvilin.live.ui.utils.LiveUtils as CollectionUtils
import app.live.subscribe.ErrorPrinter
import app.live.subscribe.LivePersonalClickListener
import app.live.subscribe.PersonalAppBarOffsetListener
import app.live.subscribe.LiveReportConsumer
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.model.account.Account
import fm.welvilin.audio.radio.podcast.data.model.account.UserProfile
import app.store.reducers.StateObservables
import app.cache.ContentCache as StateCache
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseSwipeActivity
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.account.SocialData
import fm.welvilin.live.model.data.report.LiveReport
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.ui.LiveEnv
import fm.welvilin.live.ui.share.LiveShareDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_live_personal.*
import timber.log.Timber
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

@Route(path = "/live/personal/info")
class LivePersonalActivity : KtBaseSwipeActivity(){

    @Inject
    lateinit var mDataStore: StateObservables

    @Inject
    internal lateinit var dataManager: DataManager

    @Inject
    internal lateinit var liveDataManager: LiveDataManager

    @Inject
    internal lateinit var liveEnv: LiveEnv

    @Inject
    internal lateinit var stateCache: StateCache

    /**
     * Profile owner's id from the route's "suid" parameter; 0 means none was given, and onCreate
     * then falls back to the signed-in account's suid.
     */
    @Autowired(name = "suid")
    @JvmField
    var suid = 0

    /**
     * True when suid equals the signed-in account's suid; computed once in onCreate after the
     * fallback, so a missing suid always gives true.
     */
    private var selfProfile: Boolean = false
    /**
     * Last social data rendered by processSocialData; while null, onPrepareOptionsMenu hides the
     * block, unblock and both reminder items, and setReminder's success handler changes nothing.
     */
    private var userSocialData: SocialData? = null

    /**
     * Set by processAccountData; unfollowUser reads its userName for the dialog and falls back to
     * an empty string while it is null.
     */
    internal var account: Account? = null

    /**
     * Passed with the account to personalInfoFragment.processAccountData, so it is still null
     * there if the room has not been set by then.
     */
    @JvmField
    var room: Room? = null

    /**
     * Time of the last profile load; onResume compares against it to skip refreshes closer than
     * ten seconds apart.
     */
    private var lastTime = 0L

    /**
     * The share item checks isInitialized and returns false while this is unset, instead of
     * throwing.
     */
    lateinit var userProfile: UserProfile
    /**
     * The report item checks isInitialized and quietly consumes the click while this is unset.
     */
    lateinit var mLiveReport: LiveReport

    /**
     * Captured in onPrepareOptionsMenu; until then every menu update in processSocialData and
     * updateMenu is skipped through the null-safe calls.
     */
    private var menu: Menu? = null

    /**
     * Rebuilt on each processAccountData call, so it always reflects the latest account's photos.
     */
    private var coverAdapter: CoverAdapter? = null
    private var coverAreaOnPageChangeListener: ViewPager.OnPageChangeListener? = null
    private var onClickListener: View.OnClickListener? = null
    private var pagerAdapter: PersonalPagerAdapter? = null

    /**
     * First pager tab; it receives the account, the room and each social data update from this
     * activity.
     */
    internal var personalInfoFragment: LivePersonalInfoFragment? = null

    @JvmField
    var statusBarHeight = WindowUtils.getStatusBarHeight()
    @JvmField
    var shouldShowActionbar = false

    /**
     * When showing, the back key dismisses it instead of leaving the screen.
     */
    var tipPopupWindow: PopupWindow? = null

    override fun getMainScrollableView(): View? {
        return null
    }

    override fun layoutResId(): Int {
        return R.layout.b5
    }

    override fun injectActivity(component: ActivityComponent?) {
        component?.inject(this) as Unit
    }

    override fun onBackPressed() {
        if(tipPopupWindow != null && tipPopupWindow?.isShowing == true){
            tipPopupWindow?.dismiss()
        }else{
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No suid from the route means the screen shows the signed-in user's own profile.
        if(suid == 0) {
            suid = mRootStore.account.suid
        }
        selfProfile = suid == mRootStore.account.suid

        WindowUtils.setLightStatusBar(this, false)
        // Lets the header draw under the status bar; statusBarHeight is available for offsetting
        // content.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        supportActionBar?.title = ""
        supportActionBar?.setHomeAsUpIndicator(R.drawable.re)
        toolbar.overflowIcon = ContextCompat.getDrawable(this, R.drawable.a9g)

        // Created once and kept in a field so onDestroy can remove the same instance.
        if (coverAreaOnPageChangeListener == null) {
            coverAreaOnPageChangeListener = CoverAreaPageChangeListener(this)
        }
        coverArea.addOnPageChangeListener(coverAreaOnPageChangeListener!!)

        appbar.addOnOffsetChangedListener(PersonalAppBarOffsetListener(this))

        // The fragment needs suid before it is added to the pager.
        personalInfoFragment = LivePersonalInfoFragment().apply {
            this.suid = this@LivePersonalActivity.suid
        }

        // Tab order follows addFragment order: info first, community second.
        PersonalPagerAdapter(supportFragmentManager).apply {
            this.addFragment(personalInfoFragment!!, getString(R.string.personal_tab_info))
        }.also {
            this@LivePersonalActivity.pagerAdapter = it
        }

        PersonalPostListFragment().apply {
            this.suid = this@LivePersonalActivity.suid
        }.apply {
            pagerAdapter?.addFragment(this, this@LivePersonalActivity.getString(R.string.personal_tab_community))
        }
        // Set only after both fragments are added, because the adapter's page count is read from
        // its fragment list.
        viewPager.adapter = pagerAdapter
        tabs.setViewPager(viewPager)

        // One listener instance serves all seven clickable views below.
        if (onClickListener == null) {
            onClickListener = LivePersonalClickListener(this)
        }

        fans.setOnClickListener(onClickListener)
        following.setOnClickListener(onClickListener)
        twitterAccount.setOnClickListener(onClickListener)
        modifyCover.setOnClickListener(onClickListener)

        follow_btn.setOnClickListener(onClickListener)
        followed.setOnClickListener(onClickListener)
        live_status.setOnClickListener(onClickListener)

        // Starts the refresh window now, so an onResume within ten seconds of creation does not
        // reload the profile.
        lastTime = System.currentTimeMillis()

        // Profile load; every load below goes through subscribeOnDefault, which ties the
        // subscription to the activity's lifecycle.
        subscribeOnDefault(
            liveDataManager
                .getUserProfile(suid)
                .observeOn(AndroidSchedulers.mainThread()),
            ProfileSuccessAction(this@LivePersonalActivity),
            ProfileErrorAction
        )

        subscribeOnDefault(
            liveDataManager
                .getSocialData(suid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            SocialDataSuccessAction(this@LivePersonalActivity),
            SocialDataErrorAction
        )

        // Room data is requested only when live features are enabled.
        if(liveEnv.isHasLive) {
            subscribeOnDefault(
                liveDataManager.getRoom(suid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()),
                RoomSuccessAction(this@LivePersonalActivity),
                RoomErrorAction
            )
        }

        // Listens for EnabledHolder events on the app event bus for as long as the activity lives.
        subscribeOnDefault(
            mRxEventBus.toObservable(EnabledHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread()),
            FilteredEventSuccessAction(this@LivePersonalActivity),
            FilteredEventErrorAction
        )

        // Triggers the report fetch in the state store; the observer on the next statement
        // receives its filtered state.
        mDataStore.fetch(LiveReportStateReducer.FetchReportAction(liveDataManager, stateCache))

        mDataStore
            .observeFilterState()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveReportConsumer(this), ErrorPrinter.INSTANCE)

        // The cast in map throws when data is null or of another type, and that error reaches
        // UserPropertiesErrorAction instead of the success action.
        subscribeOnDefault(
            dataManager
                .welvilinApi.getUserProperties(suid.toString()).map { it.data as UserProperties }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            UserPropertiesSuccessAction(this@LivePersonalActivity),
            UserPropertiesErrorAction
        )

        // Logs the profile visit with the viewed suid as the label.
        analyticsLogger
            .customEvent("lv_profile", "enter", suid.toString())
    }

    /**
     * Own profile and other users' profiles inflate different menus; returning true keeps the menu
     * shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        if(selfProfile) {
            menuInflater.inflate(R.menu.w, menu)
        }else{
            menuInflater.inflate(R.menu.v, menu)
        }
        return true
    }

    override fun onDestroy() {
        // Removed before super so the pager stops calling back into a destroyed activity.
        if(coverAreaOnPageChangeListener != null) {
            coverArea.removeOnPageChangeListener(coverAreaOnPageChangeListener!!)
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item?.itemId

        // Dispatches by item id; every branch except the two guarded early returns falls through
        // to super.
        if (id == R.id.bt) {
            RouteLauncher.openRawPath("/app/personal/edit")
        } else if(id == R.id.b4 && !selfProfile) {
            val dialog = MaterialDialog(this)
            dialog.title(R.string.pa)
            dialog.message(R.string.p_)
            dialog.negativeButton(R.string.cx)
            dialog.positiveButton(R.string.vb, click = BlockConfirmAction(this@LivePersonalActivity))
            dialog.show()
        }else if (id == R.id.c_ && !selfProfile) {
            // Unblock logs the event, then calls the server; both outcomes go to actions holding
            // this activity.
            suid.toString()
                .also {
                    analyticsLogger
                        .customEvent("lv_profile","unblock", it)
                }
            subscribeOnDefault(
                liveDataManager
                    .unBlockUser(suid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()),
                UnblockSuccessAction(this@LivePersonalActivity),
                UnblockErrorAction(this@LivePersonalActivity)
            )
        } else if(id == R.id.bp) {
            // This id cancels the reminder and the next one sets it; setReminder itself ignores
            // both on the own profile.
            setReminder(false)
        }else if (id == R.id.bu) {
            setReminder(true)
        }else if(id == R.id.ch) {
            unfollowUser()
        }else if (id == R.id.ca) {
            // Reporting needs the loaded report data; without it the click is consumed and nothing
            // opens.
            if (!::mLiveReport.isInitialized) {
                return true
            }
            CollectionUtils.showReportDialog(
                this@LivePersonalActivity,
                mLiveReport,
                dataManager,
                liveDataManager,
                suid)
        } else if( id == R.id.ce) {
            if(!::userProfile.isInitialized){
                return false
            }else{
                val shareDialog = LiveShareDialog()
                val userInfo = userProfile.getAccount().toUserInfo()
                // A missing portrait becomes an empty string so the share dialog always gets a
                // non-null URL.
                val portraitUrl = userInfo.portraitUrl ?: ""
                // The link embeds the profile's suid, and the same link is formatted into both
                // share messages.
                val link = "https://share.example/vua/${userInfo.suid}"
                val statistic_id = userInfo.suid.toString()
                val message_vua_title = resources.getString(R.string.uw, link)
                val message_vua = resources.getString(R.string.ux, link)
                val title = resources.getString(R.string.live_share_title)

                shareDialog.shareContent(title, message_vua_title, message_vua, "lv_user", statistic_id, link, portraitUrl, null)
                shareDialog.show(supportFragmentManager, "share")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Captures the menu, then re-applies the known social state, or hides the items whose
        // state is not known yet.
        this.menu = menu
        userSocialData?.run {
            processSocialData(this)
        } ?: run {
            menu?.let {
                menu.findItem(R.id.b4)?.isVisible = false
                menu.findItem(R.id.c_)?.isVisible = false
                menu.findItem(R.id.bu)?.isVisible = false
                menu.findItem(R.id.bp)?.isVisible = false
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the own profile at most once every 10000 ms: returning after 4 s skips it,
        // after 12 s it reloads and moves lastTime forward.
        val current = System.currentTimeMillis()
        if (current - lastTime > 1000 * 10) {
            lastTime = current
            if(selfProfile){
                // Only the own profile is refreshed here; the result goes straight to
                // processAccountData.
                subscribeOnDefault(
                    liveDataManager
                        .getUserProfileCanIgnoreApiRequest(suid)
                        .observeOn(AndroidSchedulers.mainThread()),
                    {
                        processAccountData(it)
                    },
                    ResumeErrorAction
                )
            }
        }

        // Re-applies any cached social data on every resume, so changes made on other screens show
        // without a network call.
        liveDataManager
            .getSocialDataFromCache(suid)?.apply {
                processSocialData(this)
            }

    }

    fun followUser() {
        // Logs the follow, then calls the server; a true result updates both cached social records
        // through refreshSocialData(true), while false leaves everything unchanged.
        suid.toString()
            .also {
                analyticsLogger
                    .customEvent("lv_follow", "fans", it)
            }
        subscribeOnDefault(
            liveDataManager.follow(suid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            {
                if(it){
                    refreshSocialData(true)
                }
            },
            FollowErrorAction
        )
    }

    fun unfollowUser() {
        // Confirmation before unfollowing; the message string is formatted with the user's name
        // and rendered as HTML.
        val dialog = MaterialDialog(this)
        dialog.title(R.string.vn)
        dialog.message(text = Html.fromHtml(resources.getString(R.string.vm, account?.userName ?: "")))
        dialog.negativeButton(R.string.cx)
        dialog.positiveButton(R.string.vl, click = UnfollowConfirmAction(this@LivePersonalActivity))
        dialog.show()
    }

    /**
     * Sets or cancels a reminder for the viewed user; the own profile is ignored.
     */
    internal fun setReminder(enable: Boolean) {
        if (selfProfile) {
            return
        }
        val observable: Observable<Boolean>
        if (enable) {
            // Setting a reminder needs a real login; otherwise the login half page opens and no
            // request is sent.
            if (!mRootStore.account.isRealLogin) {
                RouteLauncher.openLoginHalfPage("live")
                return
            }
            // Following is started automatically when the user is known not to be followed; it
            // runs alongside the reminder request without waiting for it.
            if (userSocialData != null && userSocialData?.isFollowed == false) {
                followUser()
            }
            // The last argument records 1 for setting and 0 for cancelling.
            analyticsLogger.customEvent("lv_remind", "profile_schedule", suid.toString(), 1L)
            observable = liveDataManager.remindUser(suid)
        } else {
            analyticsLogger.customEvent("lv_remind", "profile_schedule", suid.toString(), 0L)
            observable = liveDataManager.cancelRemindUser(suid)
        }
        subscribeOnDefault(
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
            { success ->
                userSocialData?.let {
                    // On success the local state, the menu and the cache are updated together; a
                    // false result or a null userSocialData changes nothing.
                    if (success) {
                        it.isReminded = enable
                        processSocialData(it)
                        liveDataManager.saveSocialDataToCache(suid, null, it)
                    }
                }
            },
            {
                Timber.e(it, "set reminder user($suid) error!")
            }
        )
    }

    internal fun refreshSocialData(isFollow: Boolean) {
        // Adjusts the signed-in user's cached following count by one; nothing happens when no
        // cached record exists.
        var selfSocialData = liveDataManager.getSocialDataFromCache()
        selfSocialData?.run {
            followingCount = when (isFollow) {
                true -> followingCount + 1
                else -> followingCount - 1
            }
            liveDataManager.saveSocialDataToCache(null, null, selfSocialData)
        }

        // Adjusts the viewed user's followers by one and re-renders: with 10 followers, a follow
        // saves and shows 11 with isFollowed true, and isReminded is set to true in both
        // directions.
        var otherSocialData = liveDataManager.getSocialDataFromCache(suid)
        otherSocialData?.run {
            followersCount = when (isFollow) {
                true -> followersCount + 1
                else -> followersCount - 1
            }
            this.isFollowed = isFollow
            this.isReminded = true
            liveDataManager.saveSocialDataToCache(suid, null, otherSocialData)
            processSocialData(otherSocialData)
        }
    }

    // Switches toolbar icons between the expanded-header and collapsed-actionbar looks
    internal fun updateMenu(showActionbar: Boolean) {
        // In night mode the expanded-header icons are used whatever showActionbar says.
        if (ThemeManager.isNightMode(this)) {
            menu?.findItem(R.id.bt)?.setIcon(R.drawable.x0)
            menu?.findItem(R.id.ce)?.setIcon(R.drawable.aa_)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.re)
            toolbar.overflowIcon = ContextCompat.getDrawable(this, R.drawable.a9g)
        } else {
            menu?.findItem(R.id.bt)?.setIcon(if (showActionbar) R.drawable.a_8 else R.drawable.x0)
            menu?.findItem(R.id.ce)?.setIcon(if (showActionbar) R.drawable.aai else R.drawable.aa_)
            supportActionBar?.setHomeAsUpIndicator(if (showActionbar) R.drawable.rd else R.drawable.re)
            toolbar.overflowIcon = if (showActionbar) {
                ContextCompat.getDrawable(this, R.drawable.a9h)
            } else {
                ContextCompat.getDrawable(this, R.drawable.a9g)
            }
        }
    }

    /**
     * Renders social data into the header, the follow buttons, the menu and the info fragment, and
     * remembers it for later menu preparation.
     */
    fun processSocialData(socialData: SocialData) {
        this.userSocialData = socialData
        followingCount.text = "${socialData.followingCount}"
        fansCount.text = "${socialData.followersCount}"

        // Follow controls are hidden on the own profile; otherwise exactly one of follow_btn and
        // followed shows.
        if(selfProfile){
            followLayout.visibility = View.GONE
        }else{
            followLayout.visibility = View.VISIBLE
            follow_btn.visibility = if(socialData.isFollowed) View.GONE else View.VISIBLE
            followed.visibility = if(socialData.isFollowed) View.VISIBLE else View.GONE
        }

        menu?.findItem(R.id.ch)?.isVisible = socialData.isFollowed

        val block = menu?.findItem(R.id.b4)
        val unblock = menu?.findItem(R.id.c_)
        // Exactly one of block and unblock is visible, chosen by isBlocked.
        if (socialData.isBlocked) {
            block?.isVisible = false
            unblock?.isVisible = true
        } else {
            block?.isVisible = true
            unblock?.isVisible = false
        }

        val setReminder = menu?.findItem(R.id.bu)
        val cancelReminder = menu?.findItem(R.id.bp)
        // Reminder items appear only for a followed user with live enabled, and then exactly one
        // of set or cancel shows, chosen by isReminded.
        if(socialData.isFollowed == true && liveEnv.isHasLive) {
            if (socialData.isReminded == true) {
                setReminder?.isVisible = false
                cancelReminder?.isVisible = true
            } else {
                setReminder?.isVisible = true
                cancelReminder?.isVisible = false
            }
        }else{
            setReminder?.isVisible = false
            cancelReminder?.isVisible = false
        }

        // Keeps the info fragment's copy in step and toggles its remind button if the fragment's
        // view exists.
        personalInfoFragment?.apply {
            this.userSocialData = socialData
            this.view?.findViewById<ImageView>(R.id.remind_btn)?.isSelected =
                socialData.isReminded
        }
    }

    /**
     * Renders a loaded profile into the cover pager, the name, ID, badges, age and country, then
     * forwards it to the info fragment.
     */
    internal fun processAccountData(profile: UserProfile) {
        account = profile.getAccount()
        coverAdapter = CoverAdapter(account!!)
        coverArea.adapter = coverAdapter

        // Only a freshly fetched own profile updates the root store; cached copies and other
        // users' profiles do not.
        if(selfProfile && !profile.cache){
            mRootStore.transform(AccountAction(account)).subscribe()
        }

        // The dot indicator shows only when there is at least one photo, with the first dot
        // selected.
        if(coverAdapter!!.count>0){
            dotGroup.setDotSize(coverAdapter?.count!!)
            dotGroup.selectDot(0)
            dotGroup.visibility = View.VISIBLE
        }else{
            dotGroup.visibility = View.GONE
        }

        user_name.text = account?.userName ?: ""
        // An account suid of 0 shows no ID text.
        findViewById<TextView>(R.id.userId).text = if(account != null && account?.suid != 0) "ID: ${account?.suid}" else ""
        // The premium badge shows only on the own profile and only when the root store's user
        // properties are premium.
        vip.visibility = if(account != null && account?.suid == mRootStore.account.suid && AppUtils.isPremium(mRootStore.userProperties)) View.VISIBLE else View.GONE

        // Gender value 1 shows the icon unselected, 2 shows it selected; any other value hides the
        // icon.
        gender.visibility = when(profile.getAccount().gender) {
            1L -> {
                gender.isSelected = false
                sexAndAgeArea.isSelected = false
                View.VISIBLE
            }
            2L -> {
                gender.isSelected = true
                sexAndAgeArea.isSelected = true
                View.VISIBLE
            }
            else -> {
                sexAndAgeArea.isSelected = false
                View.GONE
            }
        }

        val birth = profile.getAccount().birthday ?: ""
        // Birthday is read as eight digits, year, month and day; a shorter or non-numeric value
        // throws here.
        sexAndAgeArea.visibility = if(!TextUtils.isEmpty(birth)) {
            val byear = birth.subSequence(0, 4).toString().toInt()
            val bmonth = birth.subSequence(4, 6).toString().toInt()
            val bday = birth.subSequence(6, 8).toString().toInt()
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, hence +1; if the birthday has not yet come this year,
            // one year is subtracted, e.g. birth month 7 day 20 and today month 7 day 10 gives
            // adjust 1, so a year difference of 30 shows 29.
            val adjust = if ((calendar.get(Calendar.MONTH) + 1 > bmonth) ||
                (calendar.get(Calendar.MONTH) + 1 == bmonth && calendar.get(Calendar.DAY_OF_MONTH) >= bday)
            ) {
                0
            } else {
                1
            }
            val years = calendar.get(Calendar.YEAR) - byear - adjust

            age.text = years.toString()
            View.VISIBLE
        } else {
            age.text = ""
            View.GONE
        }

        // Location shows only when not hidden and a country code is present; the code is turned
        // into a country name in the device's language.
        locationArea.visibility = if(!profile.getAccount().isHideLocation && !TextUtils.isEmpty(profile.getAccount().countryCode)) {
            location.text = Locale("", profile.getAccount().countryCode).displayCountry
            View.VISIBLE
        } else {
            View.GONE
        }

        // The fragment gets the current room, which may still be null.
        personalInfoFragment?.processAccountData(account!!, this@LivePersonalActivity.room)
    }

    /**
     * One pager page per account photo URL; the list is copied at construction, so later changes
     * to account.photos do not reach it.
     */
    inner class CoverAdapter(account: Account) : PagerAdapter() {

        val urls: List<String> = ArrayList(account.photos)

        /**
         * Dominant colour per URL, filled by CoverColorCallback; checked before extraction so a
         * URL already present is not extracted again.
         */
        private var vibrantMap = HashMap<String, Int>()

        /** The cover colours, as CoverColorCallback fills them. */
        internal val colors: HashMap<String, Int>
            get() = vibrantMap

        override fun getCount(): Int {
            return urls.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Each page is inflated, added to the container and returned itself as the page key.
            val view = LayoutInflater.from(this@LivePersonalActivity).inflate(R.layout.l6, container, false).apply {
                container.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                val url = urls.get(position)
                // A click stores a copy of the URLs in the object cache under a random UUID key
                // and opens the cover browser with that key and the clicked index.
                this.setOnClickListener {
                    UUID.randomUUID().run {
                        analyticsLogger
                            .customEvent("lv_profile", "img_clk", suid.toString())

                        stateCache.objectCache.put(this.toString(), ArrayList<String>(urls))
                        ARouter.getInstance()
                            .build("/live/cover/browser")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withString("cover_key", this.toString())
                            .withInt("index", position).navigation()
                    }
                }

                // Empty URLs get no image request; the page then shows the layout's default
                // content.
                if (!TextUtils.isEmpty(url)) {
                    app.image.glide.GlideApp.with(this@LivePersonalActivity)
                        .load(url)
                        .listener(object : RequestListener<Drawable> {
                            // Returning false lets Glide continue its normal handling of the
                            // failure.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                // After the image is displayed, its bitmap is handed to
                                // PaletteHelper, and the result reaches CoverColorCallback on the
                                // main thread.
                                if (resource != null && !vibrantMap.containsKey(url)) {
                                    val bitmap = AppUtils.drawableToBitmap(resource)
                                    if (bitmap != null) {
                                        subscribeOnDefault(
                                            PaletteHelper.getCachedDominantColorAsync(bitmap, url).toObservable()
                                                .observeOn(AndroidSchedulers.mainThread()),
                                            CoverColorCallback(this@CoverAdapter, url),
                                            ColorExtractErrorAction
                                        )
                                    }
                                }
                                // Returning false lets Glide still set the drawable into the
                                // ImageView.
                                return false
                            }
                        })
                        .into(this.findViewById(R.id.cover) as ImageView)
                }
            }
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Any exception while removing the page is caught and ignored.
            try {
                container.removeView(`object` as View)
            } catch (e: Exception) {
                e.message
            }
        }

        override fun getItemPosition(`object`: Any): Int {
            return super.getItemPosition(`object`)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Matches because instantiateItem returns the page view itself as the key.
            return view == `object`
        }

        override fun saveState(): Parcelable? {
            // No page state is saved, so the covers are rebuilt from the adapter's URLs after
            // recreation.
            return null
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
    }

    /**
     * Holds fragments and titles in two parallel lists, index i of one matching index i of the
     * other; positions past the end throw IndexOutOfBoundsException.
     */
    internal class PersonalPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val mFragments = ArrayList<BaseFragment>()
        private val mFragmentTitles = ArrayList<String>()

        fun addFragment(fragment: BaseFragment, title: String) {
            mFragments.add(fragment)
            mFragmentTitles.add(title)
        }

        override fun getItem(position: Int): Fragment {
            return mFragments.get(position)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitles.get(position)
        }

        override fun getCount(): Int {
            return mFragments.size
        }
    }

    // The names the extracted callbacks (UserProfileCallback, SocialDataCallback, ReminderEventCallback,
    // AddToBlockListCallback) call.

    /** Subscribes for the activity's lifetime (= lifecycleSubscribe). */
    internal fun <T> subscribeOnDefault(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
            lifecycleSubscribe(observable, onNext, onError)

    /**
     * Read-only access to the last rendered social data, null until something has been rendered.
     */
    internal val socialData: SocialData?
        get() = userSocialData

    /**
     * Shows the given social data by passing it to processSocialData.
     */
    internal fun showSocialData(socialData: SocialData) = processSocialData(socialData)

    /**
     * Does the same as showSocialData.
     */
    internal fun updateSocialData(socialData: SocialData) = processSocialData(socialData)

    /**
     * Renders the profile by passing it to processAccountData.
     */
    internal fun bindUserProfile(profile: UserProfile) = processAccountData(profile)

    /** A reminder of this user was switched (elsewhere): the menu and the cached data follow it. */
    internal fun onReminderSwitch(enabled: Boolean) {
        // Does nothing while no social data has been rendered; otherwise updates the menu, the
        // fragment and the cache in one step.
        userSocialData?.let {
            it.isReminded = enabled
            processSocialData(it)
            liveDataManager.saveSocialDataToCache(suid, null, it)
        }
    }

    /**
     * Static entry points for JVM callers that take the activity as a parameter.
     */
    companion object {
        /** The Java listeners' (LivePersonalClickListener) name for the activity's root store. */
        @JvmStatic
        fun getRootStore(activity: LivePersonalActivity): app.store.reducers.RootStore = activity.mRootStore

        /** The app-bar offset listener's name for updateMenu: the icons of the collapsed (true) or expanded look. */
        @JvmStatic
        fun updateToolbarIcons(activity: LivePersonalActivity, showActionbar: Boolean) = activity.updateMenu(showActionbar)
    }
}
