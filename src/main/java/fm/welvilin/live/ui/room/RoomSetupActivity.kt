/*
 * Builds the live-room setup screen, where the user edits a room's name, description, cover, tag,
 * language and switches, then saves the changes or starts a live broadcast. onCreate loads the
 * user's room into mRoomInfo and refreshUI copies it into the views; from then on the views hold
 * the pending edits, with the chosen tag and language kept in each view's tag property.
 * onCreateOptionsMenu compares those views with mRoomInfo to decide whether the save item is
 * shown. updateRoom uploads a newly cropped cover if there is one and sends an update only when
 * something differs from mRoomInfo, then stores the server's returned room. The cover arrives
 * through a pick-then-crop sequence of activity results that fills mPicImageFileUri.
 */
package fm.welvilin.live.ui.room
import app.store.reducers.observeLiveTags
import app.store.reducers.observeLiveLanguages
import app.data.set

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.kennyc.view.MultiStateView
import com.soundcloud.android.crop.Crop
import com.soundcloud.android.crop.CropImageActivity

import app.data.AnalyticsLogger as WelviLinEventLogger
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile
import app.store.reducers.StateObservables
import app.cache.ContentCache as StateCache
import app.live.state.LiveLanguagesStateReducer
import app.live.state.LiveTagsStateReducer
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper
import fm.welvilin.audio.radio.podcast.ui.util.router.CountryUtil
import app.deeplink.DeepLinkRouter as SchemePathFilter
import app.deeplink.RouteLauncher
import app.toast.ToastUtils as ToastUtil
import ui.widget.TooltipPopup
import app.image.glide.ImageLoader
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import app.ui.WindowUtils as ViewUtil
import k.a.a.a.a.l.upload.UploadFileRequestBody
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.model.data.room.RoomAppointment
import app.live.log.LiveLogger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_live_room_setup.*

import retrofit2.HttpException

import java.io.File
import java.util.Locale

import javax.inject.Inject

/**
 * Registers this screen with ARouter under this path, so other code can open it by path string.
 */
@Route(path = "/live/room_setup")
class RoomSetupActivity : BaseSwipeActivity(), View.OnClickListener {

    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    /**
     * injectActivity assigns a new SingleClickUtil after inject(this), so that instance replaces
     * whatever injection put here.
     */
    @Inject
    lateinit var mClickUtil: SingleClickUtil

    @Inject
    lateinit var mPreferencesManager: PreferencesManager

    @Inject
    lateinit var jumpRouter: SchemePathFilter

    @Inject
    lateinit var eventLogger: WelviLinEventLogger

    @Inject
    lateinit var dataStore: StateObservables

    @Inject
    lateinit var stateCache: StateCache

    /**
     * Server copy of the user's room, used as the baseline for change detection; replaced after a
     * successful update or start, and null when the room fetch returned 404.
     */
    private var mRoomInfo: Room? = null

    /**
     * Set only when a crop result returns; while non-null, updateRoom uploads this file as the
     * cover and the save item counts it as a change.
     */
    private var mPicImageFileUri: Uri? = null
    /**
     * Filled by the state-store observers in onCreate; while still null, the dialogs fall back to
     * the bundled resource arrays.
     */
    private var mLanguages: List<String>? = null
    private var mTags: List<String>? = null

    /**
     * Flips the switch, shows a tooltip with the text for the new state, and refreshes the menu
     * because every switch takes part in the save-item comparison.
     */
    private fun toggleOption(enableText: Int, disableText: Int, imageView: ImageView) {
        imageView.isSelected = !imageView.isSelected
        val tooltip = TooltipPopup(this)
        CountryUtil.setTipText(tooltip, getString(if (imageView.isSelected) enableText else disableText))
        tooltip.setGravity(Gravity.CENTER_HORIZONTAL)
        tooltip.showAt(imageView)
        invalidateOptionsMenu()
    }

    /**
     * The component fills every @Inject field; the payment helper is built for this activity
     * (NULL_PROVIDES_MESSAGE when there is none).
     */
    override fun injectActivity(component: ActivityComponent) {
        // The cast throws ClassCastException for any component other than
        // AppComponentImpl.ActivityComponentImpl.
        val injector = component as AppComponentImpl.ActivityComponentImpl
        injector.inject(this)
        val activity = injector.activity.activity ?: throw NullPointerException(NULL_PROVIDES_MESSAGE)
        // Fills the inherited paymentHelper field with a helper built for the resolved activity.
        paymentHelper = injector.injectGooglePaymentHelper(GooglePaymentHelper(activity))
        mClickUtil = SingleClickUtil()
    }

    /**
     * Reports no scrollable child view to BaseSwipeActivity.
     */
    override fun getMainScrollableView(): View? {
        return null
    }

    override fun layoutResId(): Int {
        return R.layout.b0
    }

    /**
     * Handles three request codes: an image pick that leads to a crop, a finished crop that
     * becomes the new cover, and a schedule returned from the appointment screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        when (requestCode) {
            REQ_PICK_IMAGE -> if (resultCode == Activity.RESULT_OK) {
                // Names the crop output after the current time in whole seconds, e.g. 1234567890
                // ms gives "cropped-personal1234567.jpg"; two picks within the same second reuse
                // the name.
                val newFilePath = "cropped-personal" + (System.currentTimeMillis() / 1000) + ".jpg"

                val destUri = Uri.fromFile(File(cacheDir, newFilePath))
                val sourceUri = intent?.data

                // Explicit intent to the crop activity with a 1:1 aspect and the output Uri; its
                // result comes back here as REQ_CROP_IMAGE.
                val cropIntent = Intent().apply {
                    data = sourceUri
                    putExtra("output", destUri)
                    putExtra("aspect_x", 1)
                    putExtra("aspect_y", 1)
                    setClass(this@RoomSetupActivity, CropImageActivity::class.java)
                }
                startActivityForResult(cropIntent, REQ_CROP_IMAGE)
            }
            REQ_CROP_IMAGE -> if (resultCode == Activity.RESULT_OK) {
                // Reads back the "output" extra; the non-null assertion assumes a successful crop
                // always returns an intent.
                mPicImageFileUri = intent!!.getParcelableExtra("output")
                if (mPicImageFileUri != null) {
                    CountryUtil.glideWith(this@RoomSetupActivity)
                        .load(mPicImageFileUri)
                        .placeholder(R.drawable.a4a)
                        .into(pic)
                    live_name.requestFocus()
                }
                // The change badge is visible exactly when a cropped cover exists.
                picChange.visibility = if (mPicImageFileUri == null) View.GONE else View.VISIBLE
                invalidateOptionsMenu()
            } else if (resultCode == 404) {
                val throwable = intent!!.getSerializableExtra("error") as Throwable
                ToastUtil.show(throwable.message)
            }
            // Copies the start time and brief from the returned appointment into mRoomInfo. When
            // no room was loaded it falls back to LiveConfig.instance.userRoom, and if that is
            // null too, the safe calls skip both assignments.
            REQ_NEW_ROOM -> if (resultCode == Activity.RESULT_OK) {
                val appointment: RoomAppointment? =
                    intent?.getParcelableExtra("appointment")
                if (appointment != null) {
                    if (mRoomInfo == null) mRoomInfo = LiveConfig.instance.userRoom

                    mRoomInfo?.liveFrom = appointment.liveFrom
                    mRoomInfo?.brief = appointment.brief

                    schedule_time.apply {
                        // Same rule as in refreshUI: the start time is shown only when it lies in
                        // the future, so a liveFrom of 0 or any past time hides the label.
                        if ((mRoomInfo?.liveFrom ?: 0L) <= System.currentTimeMillis()) {
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE
                            text = DateUtils.formatDateTime(
                                this@RoomSetupActivity,
                                mRoomInfo!!.liveFrom,
                                DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_ABBREV_TIME or
                                        DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE
                            )
                        }
                    }
                    invalidateOptionsMenu()
                    appointment.liveFrom
                }
            }
        }
    }

    /**
     * Every registered view lands here, and each branch is chosen by the clicked view's id.
     */
    override fun onClick(v: View?) {
        // When tryAcquire returns false the click is dropped entirely, before any branch runs.
        if (!mClickUtil.tryAcquire()) return

        when (v?.id) {
            // Starts the library's image picker; its result comes back through onActivityResult.
            R.id.aag -> Crop.pickImage(this)
            // Before any network work, this branch checks for a network connection and for a
            // chosen tag, returning with a toast if either check fails.
            R.id.i4 -> {// startnow.
                eventLogger.analytics.set("user_action", "lv_start_now_clk", "")
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = connectivityManager.activeNetworkInfo
                // Counts a network that is still connecting as connected; a null active network
                // counts as offline.
                val connected = info != null && info.isConnectedOrConnecting
                if (!connected) {
                    ToastUtil.show(R.string.k5)
                    return
                }
                // A null tag means updateTagView has never filled the tag view, so there is no tag
                // yet to send.
                if (tagView.tag == null) {
                    ToastUtil.show(R.string.v6)
                    return
                }
                val progressDialog = ProgressDialog(this)
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progressDialog.setMessage(getString(R.string.w5))
                progressDialog.show()
                // Saves any edits through updateRoom, fetches the user's room again so the start
                // uses the server copy, then calls startLive with it; a failure at any of these
                // steps reaches the error callback.
                subscribeWithLifecycle(
                    updateRoom()
                        .subscribeOn(Schedulers.io())
                        .flatMap { mLiveDataManager.getSelfRoom() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { progressDialog.setMessage(getString(R.string.w5)) }
                        .observeOn(Schedulers.io())
                        .flatMap { room -> mLiveDataManager.startLive(room) },
                    { room: Room ->
                        progressDialog.dismiss()
                        LiveLogger.debug(
                            "RoomEntry",
                            "RoomSetupActivity suid:" + mRootStore.account.suid +
                                    " liveconfig.userInfo:" + LiveConfig.instance.userInfo +
                                    " room:" + mRoomInfo, true
                        )
                        // Replaces mRoomInfo with the room returned by startLive before refreshUI
                        // and the launch read it.
                        mRoomInfo = room
                        refreshUI()
                        // The auto-record choice is persisted only here, after a successful start;
                        // toggling the switch alone does not save it.
                        mPreferencesManager.isLiveAutoRecord = auto_record.isSelected
                        // Opens the live room for the started room, passing "lv_rm_setup" as its
                        // source, and then closes this screen.
                        RouteLauncher.openLiveRoom(mRoomInfo!!, "lv_rm_setup")
                        finish()
                    },
                    {
                        // One handler covers a failed cover upload, room update, room fetch or
                        // start: it dismisses the dialog and shows the same toast.
                        it.printStackTrace()
                        progressDialog.dismiss()
                        ToastUtil.show(R.string.k5)
                    })
            }
            // Hides the soft keyboard for both text fields.
            R.id.qc -> {
                CountryUtil.hideSoftInput(live_name)
                CountryUtil.hideSoftInput(live_desc)
            }
            R.id.a9c -> toggleOption(R.string.ra, R.string.r_, notify)
            R.id.sv -> toggleOption(R.string.r7, R.string.r6, explicit)
            R.id.acs -> {
                // When the private switch is off and is about to turn on, fan notification is
                // cleared first; turning private off leaves notify unchanged.
                if (!private_room.isSelected) notify.isSelected = false
                toggleOption(R.string.rc, R.string.rb, private_room)
            }
            // The storage-space label follows the auto-record switch, and the switch state is only
            // stored when a live is started.
            R.id.fd -> {
                toggleOption(R.string.re, R.string.rd, auto_record)
                available_size.visibility =
                    if (auto_record.isSelected) View.VISIBLE else View.GONE
            }
            // Builds an appointment from the current room, falling back to the account's name and
            // picture, an empty id and start time 0 when no room is loaded. It then opens the
            // appointment screen for REQ_NEW_ROOM.
            R.id.agh -> {
                val name = mRoomInfo?.name ?: mRootStore.account.userName ?: ""
                val pic = mRoomInfo?.coverUrl ?: mRootStore.account.picUrl ?: ""
                val roomId = mRoomInfo?.id ?: ""
                val startFrom = mRoomInfo?.liveFrom ?: 0L
                val brief = mRoomInfo?.brief
                val appointment = RoomAppointment(roomId, startFrom, brief, name, pic)
                ARouter.getInstance().build("/live/appointment")
                    .withParcelable("appointment", appointment)
                    .navigation(this, REQ_NEW_ROOM)
            }
            // Opens a single-choice dialog over the tag list, preselecting the current tag; the
            // picked text goes to updateTagView.
            R.id.alt -> {// add_tag
                val currentTag = tagView.tag as? String
                // updateTagView stores the tag without "#", and removePrefix leaves such a value
                // unchanged, so either form matches the list entry.
                val currentTagNoPrefix = currentTag?.removePrefix("#")
                val tags = getTags()
                MaterialDialog(this).title(R.string.v7).positiveButton(R.string.v6).listItemsSingleChoice(
                    items = tags,
                    initialSelection = tags.indexOf(currentTagNoPrefix),
                    selection = { dialog: MaterialDialog, i: Int, charSequence: CharSequence ->
                        updateTagView(charSequence.toString())
                        invalidateOptionsMenu()
                    }).show()
            }
            // Offers a single-choice language dialog with the device language moved to the front.
            R.id.a0y -> {// add_lang
                val currentTag = langView.tag as? String
                val languages: List<String> = mLanguages ?: resources.getStringArray(R.array.k).toList()

                // Put the current language first.
                val currentLanguage = Locale.getDefault().language
                // The code list and the display-name list are built in step, so a dialog index
                // picks the matching code. E.g. [en, de, fr] on a device set to "fr" gives [fr,
                // en, de].
                val filteredLangs = mutableListOf<String>()
                val filteredLangNames = mutableListOf<String>()
                languages.forEach { l ->
                    if (l != currentLanguage) {
                        filteredLangs.add(l)
                        filteredLangNames.add(CountryUtil.getLanguageName(l))
                    } else {
                        filteredLangs.add(0, currentLanguage)
                        filteredLangNames.add(0, CountryUtil.getLanguageName(currentLanguage))
                    }
                }
                MaterialDialog(this).title(R.string.rt).positiveButton(R.string.rs).listItemsSingleChoice(
                    items = filteredLangNames,
                    initialSelection = filteredLangs.indexOf(currentTag),
                    selection = { dialog: MaterialDialog, i: Int, charSequence: CharSequence ->
                        // Map the picked index back to the language code.
                        val selectedLang = filteredLangs[i]
                        updateLanguageView(selectedLang)
                        eventLogger.trackDailyUsageLimit("create_lv_rm")
                        eventLogger.analytics.set("create_lv_rm", "language", selectedLang)
                        invalidateOptionsMenu()
                    }).show()
            }
        }
    }

    /**
     * Sets up the views and listeners, loads the user's room behind a loading state, and starts
     * fetching the language and tag lists.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewUtil.applyStatusBarColor(this, ContextCompat.getColor(this, R.color.fe))

        setTitle(R.string.u5)

        // A missing preference counts as auto-record off.
        val isAutoRecord = mPreferencesManager.isLiveAutoRecord ?: false
        auto_record.isSelected = isAutoRecord

        available_size.apply {
            visibility = if (isAutoRecord) View.VISIBLE else View.GONE
            // Shows the free space on the external storage root; the label is visible only while
            // auto-record is on.
            text = getString(
                R.string.r0,
                CountryUtil.getAvailableSpace(Environment.getExternalStorageDirectory().absolutePath + File.separator)
            )
        }

        pic.setOnClickListener(this)
        buttonConfirm.setOnClickListener(this)
        langView.setOnClickListener(this)
        tagView.setOnClickListener(this)
        notify.setOnClickListener(this)
        explicit.setOnClickListener(this)
        private_room.setOnClickListener(this)
        auto_record.setOnClickListener(this)
        schedule_layout.setOnClickListener(this)
        qc.setOnClickListener(this)

        // Counters start at 0; refreshUI overwrites them once the room loads.
        live_name.requestFocus()
        live_name_count.text = getString(R.string.r9, "0")
        live_desc_count.text = getString(R.string.r5, "0")
        live_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Updates the counter, shrinks the font past 10 characters (11 characters gives 16f,
            // 10 gives 20f) and refreshes the menu so the save item tracks the edit.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                live_name_count.text = getString(R.string.r9, s!!.length.toString())
                live_name.textSize = if (live_name.length() > 10) 16f else 20f
                invalidateOptionsMenu()
            }
        })
        // Consumes Enter key-downs in the name field; all other keys pass through.
        live_name.setOnKeyListener(EnterKeyListener)

        live_desc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                live_desc_count.text = getString(R.string.r5, s!!.length.toString())
                invalidateOptionsMenu()
            }
        })

        // The loading state stays until the room fetch succeeds, completes or fails with 404.
        multiStateView.viewState = MultiStateView.ViewState.LOADING

        mLiveDataManager.getSelfRoom()
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mRoomInfo = it
                refreshUI()
                live_name.requestFocus()
                invalidateOptionsMenu()
                multiStateView.viewState = MultiStateView.ViewState.CONTENT
            }, {
                // A 404 means the user has no room yet, so the form shows with defaults: the first
                // tag from the list and the device language.
                if (it is HttpException && it.code() == 404) {
                    multiStateView.viewState = MultiStateView.ViewState.CONTENT
                    updateTagView(null)
                    updateLanguageView(null)
                } else {
                    it.printStackTrace()
                    ToastUtil.show(R.string.k5)
                    finish()
                }
            }, {
                multiStateView.viewState = MultiStateView.ViewState.CONTENT
            })

        // Each emission replaces mLanguages; errors are ignored, so the dialog keeps using the
        // resource fallback.
        dataStore.observeLiveLanguages()
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mLanguages = it.state
            }, {
            })
        dataStore.observeLiveTags()
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mTags = it.state
            }, {
            })
        // Dispatches fetch actions for languages and tags through the state store; the
        // subscriptions are not kept.
        dataStore.transform(LiveLanguagesStateReducer.FetchLanguagesAction(mLiveDataManager, stateCache)).subscribe()
        dataStore.transform(LiveTagsStateReducer.FetchTagsAction(mLiveDataManager, stateCache)).subscribe()
    }

    /**
     * Also serves as the refresh point for the confirm button, because every edit calls
     * invalidateOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.s, menu)

        val saveItem: MenuItem? = menu?.findItem(R.id.cb)
        val preview: MenuItem? = menu?.findItem(R.id.bn)
        preview?.isVisible = false
        // Confirm needs a non-empty name and a cover, either a newly cropped one or an existing
        // coverUrl.
        buttonConfirm?.run {
            isEnabled = live_name?.text.toString().isNotEmpty() &&
                    (mPicImageFileUri != null || !mRoomInfo?.coverUrl.isNullOrEmpty())
        }

        val currentName = live_name?.text?.toString()
        val currentDesc = live_desc?.text?.toString()
        val currentTag = tagView?.tag as? String
        val currentLang = langView?.tag as? String
        val currentNotifyFans = notify?.isSelected
        val currentExplicit = explicit?.isSelected
        val currentPrivate = private_room?.isSelected

        // True only when every field matches mRoomInfo and no new cover is pending. With mRoomInfo
        // null the text comparisons fail for any non-null view text, so the form counts as
        // changed.
        val result = TextUtils.equals(currentName, mRoomInfo?.name) &&
                TextUtils.equals(currentDesc, mRoomInfo?.notice) &&
                TextUtils.equals(currentTag, mRoomInfo?.tag) &&
                TextUtils.equals(currentLang, mRoomInfo?.language) &&
                mPicImageFileUri == null &&
                currentNotifyFans == mRoomInfo?.isNotifyFans &&
                currentExplicit == mRoomInfo?.explicit &&
                currentPrivate == mRoomInfo?.isPrivate

        saveItem?.run {
            // Save shows only when confirm is enabled and something changed. E.g. an unchanged
            // name plus a newly cropped cover makes result false, so save shows.
            isVisible = buttonConfirm.isEnabled && !result
        }
        menu?.findItem(R.id.ce)?.isVisible = false
        return true
    }

    /**
     * Handles the save item only; every item, handled or not, reports true except when save is
     * refused for a missing tag.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cb -> {
                if (tagView.tag == null) {
                    ToastUtil.show(R.string.v6)
                    return false
                }
                eventLogger.trackDailyUsageLimit("lv_rm_setup")
                eventLogger.analytics.set("lv_rm_setup", "save_clk", "")
                val progressDialog = ProgressDialog(this)
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progressDialog.setMessage(getString(R.string.w5))
                progressDialog.show()
                // updateRoom emits false when nothing differed and no request was sent, which
                // selects the second toast.
                updateRoom()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        ToastUtil.show(if (it) R.string.aa5 else R.string.a2v)
                    }, {
                        it.printStackTrace()
                        progressDialog.dismiss()
                        ToastUtil.show(R.string.k5)
                    }, {
                        progressDialog.dismiss()
                    })
                return true
            }
            else -> return true
        }
    }

    /**
     * Sets the status bar to non-light on every resume.
     */
    override fun onResume() {
        super.onResume()
        ViewUtil.setLightStatusBar(this,
            false)
    }

    /**
     * Runs in two steps: first the cover URL is resolved, uploading the cropped file if there is
     * one. Then the views are compared with mRoomInfo, and only when they differ is an update
     * sent. The result is true when an update was sent and false when nothing changed.
     */
    private fun updateRoom(): Observable<Boolean> {
        return Observable.just(true)
            .flatMap {
                if (mPicImageFileUri?.path != null) {
                    val file = File(mPicImageFileUri?.path)
                    // Takes the text after the last dot, so "cropped-personal1234567.jpg" gives
                    // "jpg". A name with no dot gives lastIndexOf -1 plus 1, which is 0, so the
                    // whole name is used.
                    val suffix = if (file.name.isNotEmpty()) file.name.substring(file.name.lastIndexOf(".") + 1) else ""
                    mDataManager.uploadFile(
                        UploadFile.TYPE.IMAGE,
                        suffix,
                        UploadFileRequestBody(file) { _, _, _ -> }
                    ).map { result -> result.url }
                } else {
                    // With no new cover, the existing URL is reused, or "" when the room has none.
                    Observable.just(mRoomInfo?.coverUrl ?: "")
                }
            }
            .subscribeOn(Schedulers.io())
            .flatMap {
                val originName = live_name.text.toString()
                val originDesc = live_desc.text.toString()
                val currentTag = tagView.tag as? String
                val currentLang = langView.tag as? String
                val currentNotifyFans = notify.isSelected
                val currentExplicit = explicit.isSelected
                val currentPrivate = private_room.isSelected
                // Compares the resolved URL with coverUrl too. When the room's coverUrl is null,
                // the "" fallback differs from it, so an update is sent.
                if (originName == mRoomInfo?.name &&
                    originDesc == mRoomInfo?.notice &&
                    currentTag == mRoomInfo?.tag &&
                    currentLang == mRoomInfo?.language &&
                    it == mRoomInfo?.coverUrl &&
                    currentNotifyFans == mRoomInfo?.isNotifyFans &&
                    currentExplicit == mRoomInfo?.explicit &&
                    currentPrivate == mRoomInfo?.isPrivate
                    ) {
                    Observable.just(false)
                } else {
                    // The room id comes from LiveConfig.instance.userRoom rather than mRoomInfo;
                    // callSwitch is carried over from the loaded room and defaults to true.
                    mLiveDataManager.updateRoom(
                        LiveConfig.instance.userRoom?.id,
                        originName,
                        it,
                        currentTag,
                        currentLang,
                        originDesc,
                        mRoomInfo?.callSwitch ?: true,
                        currentExplicit,
                        notifyFans = currentNotifyFans,
                        isPrivate = currentPrivate)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { room -> mRoomInfo = room }
                            .map { true }
                }
            }.subscribeOn(Schedulers.io())
    }

    private object EnterKeyListener : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
            val message = "live_name setOnKeyListener $v $keyCode ${event.action}"
            return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                true
            } else false
        }
    }

    /**
     * Uses the store's tag list once it has emitted, otherwise the bundled array.
     */
    private fun getTags(): List<String> =
        mTags ?: resources.getStringArray(R.array.l).toList()

    /**
     * A null or blank code falls back to the device locale: its code goes into the view's tag and
     * its display name into the text. E.g. null on an "en" device stores "en".
     */
    private fun updateLanguageView(tag: String?) {
        langView.tag = tag
        langView.text = (if (tag.isNullOrBlank()) Locale.getDefault().run {
            langView.tag = language
            displayLanguage
        } else CountryUtil.getLanguageName(tag))
    }

    private fun updateTagView(tag: String?) {
        var newTag = tag
        // On the first fill the view has no tag yet; it takes the given one, so a listed tag is
        // kept there and only a missing one falls back.
        if (tagView.tag == null) tagView.tag = newTag
        // A tag missing from the current list is replaced by the first list entry, e.g. tags [a,
        // b] and input "c" give "a".
        if (tagView.tag == null || newTag !in getTags()) {
            newTag = getTags()[0]
        }
        tagView.tag = newTag
        tagView.text = "#" + newTag
        tagView.apply {
            // An empty tag gets the first color and drawable and 8 dp vertical padding; any other
            // tag gets the second pair and 4 dp.
            background = if (newTag.isNullOrEmpty()) {
                setTextColor(ContextCompat.getColor(this@RoomSetupActivity, R.color.kb))
                resources.getDrawable(R.drawable.gk)
            } else {
                setTextColor(ContextCompat.getColor(this@RoomSetupActivity, R.color.l7))
                resources.getDrawable(R.drawable.gl)
            }
        }
        val verticalPadding = ViewUtil.dipToPx(if (newTag.isNullOrEmpty()) 8 else 4)
        val horizontalPadding = ViewUtil.dipToPx(16)
        tagView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    /**
     * Copies mRoomInfo into every field and switch; the non-null assertions mean it may only run
     * after mRoomInfo is set.
     */
    private fun refreshUI() {
        live_name.setText(mRoomInfo!!.name)
        // Puts the cursor at the end of the loaded text.
        live_name.setSelection(live_name.text.toString().length)
        live_desc.setText(mRoomInfo!!.notice)
        live_desc.setSelection(live_desc.text.toString().length)
        live_name.textSize = if (live_name.length() > 10) 16f else 20f
        ImageLoader.loadImage(this, mRoomInfo!!.coverUrl, null, pic, null)
        picChange.visibility = if (mRoomInfo!!.coverUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        live_name_count.text = getString(R.string.r9, (mRoomInfo?.name?.length ?: 0).toString())
        // A null notice shows a count of "0".
        live_desc_count.text = getString(R.string.r5, mRoomInfo!!.notice?.let { it.length.toString() } ?: "0")
        schedule_time.apply {
            if ((mRoomInfo?.liveFrom ?: 0L) <= System.currentTimeMillis()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = DateUtils.formatDateTime(
                    this@RoomSetupActivity,
                    mRoomInfo!!.liveFrom,
                    DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_ABBREV_TIME or
                            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE
                )
            }
        }
        notify.isSelected = mRoomInfo!!.isNotifyFans
        explicit.isSelected = mRoomInfo!!.explicit
        private_room.isSelected = mRoomInfo!!.isPrivate
        // Tag and language go through the same helpers the dialogs use, so invalid or blank values
        // get the same fallbacks.
        updateTagView(mRoomInfo!!.tag)
        updateLanguageView(mRoomInfo!!.language)
    }

    /**
     * Request codes are distinct so onActivityResult can tell the pick, crop and appointment
     * results apart.
     */
    companion object {
        private const val REQ_PICK_IMAGE = 9162
        private const val REQ_CROP_IMAGE = 6709
        private const val REQ_NEW_ROOM = 12345
        private const val NULL_COMPONENT_MESSAGE = "Cannot return null from a non-@Nullable component method"
        private const val NULL_PROVIDES_MESSAGE = "Cannot return null from a non-@Nullable @Provides method"
    }
}
