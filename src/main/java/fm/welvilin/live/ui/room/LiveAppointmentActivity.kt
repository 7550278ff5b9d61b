/*
 * An Android screen for rescheduling or cancelling a live room appointment and editing its brief
 * text. The appointment arrives through the route's "appointment" extra, and initDate turns its
 * start time into calendars and its brief into the text field. The date and time pickers receive
 * the activity and liveFromCalendar's fields. The options menu compares the edited values with
 * originalLiveFromCalendar and the stored brief, and shows either Save or Delete and Share. Save
 * and Delete both go through updateOrCreateRoom; Save then rebuilds the screen state, while Delete
 * leaves through onBackPressed, which hands the appointment back to the caller.
 */
package fm.welvilin.live.ui.room

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import fm.welvilin.audiobook.radio.podcastz.R
import app.data.AnalyticsLogger as WelviLinEventLogger
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseSwipeActivity
import app.deeplink.AppUtils
import app.toast.ToastUtils
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.room.RoomAppointment
import fm.welvilin.live.ui.room.util.trimSpaces
import fm.welvilin.live.ui.share.LiveShareDialog
import app.live.room.setup.AppointmentDatePickerDialog
import app.live.room.setup.AppointmentDateSetListener
import app.live.room.setup.AppointmentRoomConsumer
import app.live.room.setup.AppointmentTimePickerDialog
import app.live.room.setup.AppointmentTimeSetListener
import app.live.room.setup.NullSafeAppointmentConsumer
import app.live.room.setup.RoomManagerFetcher
import app.live.room.setup.RoomManagerMapper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_live_appointment.*

import timber.log.Timber

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

@Route(path = "/live/appointment")
class LiveAppointmentActivity : KtBaseSwipeActivity(), View.OnClickListener {

    /**
     * Filled from the route extra of the same name; it may stay null, and every read below falls
     * back through ?. or ?: for that case.
     */
    @Autowired(name = "appointment")
    @JvmField
    var roomAppointment: RoomAppointment? = null

    /**
     * Twelve-hour clock with an English AM/PM marker, so 20:05 is shown as "08:05 PM" whatever the
     * device locale.
     */
    private val timeFormat by lazy { SimpleDateFormat("hh:mm a", Locale.US) }
    /**
     * One spinner dialog shared by Save and Delete; it is created on first show and closed by both
     * the error and the completion callbacks.
     */
    private val progressDialog by lazy {
        ProgressDialog(this).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setMessage(getString(R.string.loading))
        }
    }

    /**
     * The start time being edited; the menu compares it field by field with
     * originalLiveFromCalendar, so both must be set by initDate before the menu is built.
     */
    private lateinit var liveFromCalendar: Calendar
    private lateinit var originalLiveFromCalendar: Calendar
    /**
     * Today with hour and minute zeroed; the date click reads only its year for the date-set
     * listener.
     */
    private lateinit var currentCalendar: Calendar

    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    @Inject
    lateinit var eventLogger: WelviLinEventLogger

    override fun injectActivity(component: ActivityComponent) {
        component.inject(this)
    }

    override fun getMainScrollableView(): View? {
        return null
    }

    override fun layoutResId(): Int {
        return R.layout.activity_live_appointment
    }

    /**
     * The result is always RESULT_OK and carries roomAppointment as it stands now, whether or not
     * anything changed.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("appointment", roomAppointment)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.modifyLiveFromDate -> {
                val year = currentCalendar.get(Calendar.YEAR)

                eventLogger.trackDailyUsageLimit("lv_schedule")
                eventLogger.analytics.logEvent("lv_schedule", "date_clk", "")

                // Latest selectable date: 15 days from now
                val currentTimeMillis = Calendar.getInstance().timeInMillis
                // 15 days is 15*24*60*60 = 1,296,000 seconds, then times 1000L gives 1,296,000,000
                // ms added to now; the L literal makes the final product a Long.
                val timeMillis = currentTimeMillis + 15 * 24 * 60 * 60 * 1000L

                val modifyDateListener = AppointmentDateSetListener(this, year)

                // Only the dark theme looks up the picker theme attribute; the light theme passes
                // 0 instead of a resource id.
                val themeResId = if (mThemeUtils.isDarkStoredTheme) {
                    AppUtils.getThemeResourceId(this, R.attr.liveDatePickerTheme)
                } else {
                    0
                }

                // Passes the 15-day limit and the current liveFromCalendar day twice, together
                // with the activity and the listener in two argument positions each.
                AppointmentDatePickerDialog(this, timeMillis, liveFromCalendar.get(Calendar.YEAR),
                        liveFromCalendar.get(Calendar.MONTH),
                        liveFromCalendar.get(Calendar.DAY_OF_MONTH),
                        modifyDateListener, this, themeResId, modifyDateListener,
                        liveFromCalendar.get(Calendar.YEAR),
                        liveFromCalendar.get(Calendar.MONTH),
                        liveFromCalendar.get(Calendar.DAY_OF_MONTH)).show()
            }
            R.id.modifyLiveFromTime -> {
                // The time picker opens on the hour and minute already held in liveFromCalendar,
                // in 24-hour fields.
                val hourOfDay = liveFromCalendar.get(Calendar.HOUR_OF_DAY)
                val minute = liveFromCalendar.get(Calendar.MINUTE)

                val onTimeSetListener =
                        AppointmentTimeSetListener(this@LiveAppointmentActivity)

                AppointmentTimePickerDialog(this@LiveAppointmentActivity,
                        hourOfDay, minute, onTimeSetListener, this, onTimeSetListener, hourOfDay, minute,
                        false).show()
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.live_schedule_title)
        initDate()

        // Both clicks go to onClick, which tells them apart by view id; other ids fall through to
        // the empty branch.
        modifyLiveFromDate.setOnClickListener(this)
        modifyLiveFromTime.setOnClickListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_live_appointment, menu)

        val saveItem = menu?.findItem(R.id.action_save)
        val removeItem = menu?.findItem(R.id.action_delete)
        val shareItem = menu?.findItem(R.id.action_share)

        val isDarkMode = mThemeUtils.isDarkStoredTheme

        // With a null menu every item is null and these tint blocks are skipped.
        removeItem?.apply {
            val icon = resources.getDrawable(R.drawable.ic_delete)
            if (!isDarkMode) {
                // Light mode tints the delete icon black; dark mode keeps the drawable's own
                // colour.
                icon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
            }

            setIcon(icon)
        }

        shareItem?.apply {
            val icon = resources.getDrawable(R.drawable.ic_share)
            if (!isDarkMode) {
                icon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
            }

            setIcon(icon)
        }

        val briefText = brief.text.toString()

        // Compares only year, month, day, hour and minute, plus the brief text, so seconds and
        // milliseconds never count. For example, an original 20:30:15 against a chosen 20:30:00
        // still counts as unchanged.
        val isTimeUnChanged = liveFromCalendar.get(Calendar.YEAR) == originalLiveFromCalendar.get(Calendar.YEAR)
                && liveFromCalendar.get(Calendar.MONTH) == originalLiveFromCalendar.get(Calendar.MONTH)
                && liveFromCalendar.get(Calendar.DAY_OF_MONTH) == originalLiveFromCalendar.get(Calendar.DAY_OF_MONTH)
                && liveFromCalendar.get(Calendar.HOUR_OF_DAY) == originalLiveFromCalendar.get(Calendar.HOUR_OF_DAY)
                && liveFromCalendar.get(Calendar.MINUTE) == originalLiveFromCalendar.get(Calendar.MINUTE)
                && TextUtils.equals(briefText, roomAppointment?.brief)

        // Any edit shows only Save. With no edits, Delete and Share appear only for an appointment
        // whose liveFrom is still in the future. A null appointment reads as 0 and hides both.
        if (!isTimeUnChanged) {
            saveItem?.isVisible = true
            removeItem?.isVisible = false
            shareItem?.isVisible = false
        } else {
            saveItem?.isVisible = false
            removeItem?.isVisible = (roomAppointment?.liveFrom ?: 0L) > System.currentTimeMillis()
            shareItem?.isVisible = (roomAppointment?.liveFrom ?: 0L) > System.currentTimeMillis()
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                // roomId, name and cover come from the appointment and are null when it is absent;
                // only the time and brief come from the screen.
                val appointment = roomAppointment
                val liveFrom = liveFromCalendar.timeInMillis
                val briefText = brief.text.toString()

                eventLogger.trackDailyUsageLimit("lv_schedule")
                eventLogger.analytics.logEvent("lv_schedule", "save_clk", "")

                progressDialog.show()

                // The update runs on the io scheduler. Its result goes to
                // NullSafeAppointmentConsumer on the main thread and is then flat-mapped through
                // RoomManagerFetcher before reaching the callbacks below.
                lifecycleSubscribe(mLiveDataManager
                        .updateOrCreateRoom(roomId = appointment?.id, name = appointment?.name,
                                coverUrl = appointment?.pic, liveFrom = liveFrom, brief = briefText)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(NullSafeAppointmentConsumer(appointment))
                        .flatMap(RoomManagerFetcher(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), {
                    // The menu is rebuilt and initDate reruns from roomAppointment, so the edited
                    // calendar becomes the new original and Save hides again.
                    invalidateOptionsMenu()

                    initDate()
                }, {
                    // On failure the dialog is dismissed here, because the completion callback is
                    // not the one that runs after an error.
                    ToastUtils.showToastResource(R.string.live_schedule_update_failed)
                    Timber.e(it, "updateOrCreateRoom error!")
                    progressDialog.dismiss()
                }, {
                    progressDialog.dismiss()
                })

                true
            }
            R.id.action_delete -> {
                // Does nothing when there is no appointment, but the click is still reported as
                // handled.
                roomAppointment?.let { roomAppointment ->
                    val briefText = brief.text.toString()

                    progressDialog.show()

                    eventLogger.trackDailyUsageLimit("lv_schedule")
                    eventLogger.analytics.logEvent("lv_schedule", "del_clk", "")

                    // Cancelling is sent as an update with liveFrom 0 and the current brief; on
                    // success the screen closes through onBackPressed, returning the appointment.
                    lifecycleSubscribe(mLiveDataManager
                            .updateOrCreateRoom(roomId = roomAppointment.id, liveFrom = 0L, brief = briefText)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(AppointmentRoomConsumer(roomAppointment))
                            .flatMap(RoomManagerMapper(this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()), {
                        onBackPressed()
                    }, {
                        ToastUtils.showToastResource(R.string.live_schedule_update_failed)
                        Timber.e(it, "updateOrCreateRoom error!")
                        progressDialog.dismiss()
                    }, {
                        progressDialog.dismiss()
                    })
                }

                true
            }
            R.id.action_share -> {
                // Shares the room from LiveConfig rather than roomAppointment; with no user room
                // nothing is shown.
                LiveConfig.instance.userRoom?.let { room ->
                    LiveShareDialog().also {
                        // A missing portrait becomes an empty string, and a null tag becomes an
                        // empty string in both share texts.
                        val avatarUrl = room.userInfo.portraitUrl ?: ""
                        val shareUrl = "https://share.example/vlva/${room.id}"
                        val roomId = room.id

                        val shareDescription = resources.getString(R.string.live_share_description,
                                room.name, room.tag?.trimSpaces() ?: "", shareUrl)
                        val shareMessage = resources.getString(R.string.live_share_message,
                                room.name, room.tag?.trimSpaces() ?: "", shareUrl)

                        val shareTitle = resources.getString(R.string.live_share_title)
                        it.shareContent(shareTitle, shareDescription,
                                shareMessage, "lv_room", roomId,
                                shareUrl, avatarUrl, null)
                    }.show(supportFragmentManager, "share")
                }

                true
            }
            else -> true
        }
    }

    private fun initDate() {
        liveFromCalendar = Calendar.getInstance().apply {
            // A missing, zero or past liveFrom leaves the calendar at the current instant, so an
            // expired appointment opens on now rather than its old time.
            val liveFrom = roomAppointment?.liveFrom ?: 0
            if (liveFrom > System.currentTimeMillis()) {
                timeInMillis = liveFrom
            }
        }

        // Built by the same rule as liveFromCalendar, but kept as the untouched baseline for the
        // menu's change check.
        originalLiveFromCalendar = Calendar.getInstance().apply {
            val liveFrom = roomAppointment?.liveFrom ?: 0
            if (liveFrom > System.currentTimeMillis()) {
                timeInMillis = liveFrom
            }
        }

        // Only hour, minute and millisecond are set; seconds keep the current value.
        currentCalendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.MILLISECOND, 1)
        }

        val appointment = roomAppointment

        // The year is shown only when the start falls in another year than today. For example, an
        // appointment on 5 January seen on 28 December shows the year, while one on 5 January seen
        // on 2 January does not.
        val isOtherYear = currentCalendar[Calendar.YEAR] != originalLiveFromCalendar[Calendar.YEAR]

        val flags = if (isOtherYear) {
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
        } else {
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_YEAR
        }

        val date = originalLiveFromCalendar.time
        modifyLiveFromDate.text = DateUtils.formatDateTime(this, date.time, flags)
        modifyLiveFromTime.text = timeFormat.format(date)

        // Cuts a stored brief to its first 1000 characters; a 1200-character brief keeps
        // characters 0 to 999, and a null brief stays null.
        val briefText = appointment?.brief?.substring(0,
                Math.min(appointment.brief?.length ?: 0, 1000))

        brief.setText(briefText)
        // Puts the cursor after the loaded text, or at 0 when there is none.
        brief.setSelection(briefText?.length ?: 0)
        // Caps further typing at the same 1000-character limit the truncation uses.
        brief.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1000))

        brief.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Shows the counter as length/1000, for example "250/1000". It then rebuilds the
                // menu so each keystroke re-runs the change check.
                brief_count.text = StringBuilder().append(s.length).append('/').append(1000).toString()

                invalidateOptionsMenu()
            }
        })

        // The text was set before the watcher was attached, so the counter for the loaded brief is
        // written here directly.
        brief_count.text = StringBuilder()
                .append(briefText?.length ?: 0).append('/').append(1000).toString()
    }

    // The time format as the Java time-set listener reads it (the same lazy value as timeFormat).
    @JvmField
    val timeFormatLazy: Lazy<SimpleDateFormat> = lazy { timeFormat }

    /**
     * Both accessors return the activity's own calendar objects, so changes made by callers alter
     * this screen's state. Calling them before initDate has run throws because the fields are
     * lateinit.
     */
    companion object {
        // The calendars as the Java date/time picker helpers read them.
        @JvmStatic
        fun getCurrentCalendar(activity: LiveAppointmentActivity): Calendar = activity.currentCalendar

        @JvmStatic
        fun getLiveFromCalendar(activity: LiveAppointmentActivity): Calendar = activity.liveFromCalendar
    }
}
