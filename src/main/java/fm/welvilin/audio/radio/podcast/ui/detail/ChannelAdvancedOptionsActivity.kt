/*
 * Shows the advanced settings screen for one channel, whose id comes in as the route parameter
 * "cid". It keeps the screen's switches, layout visibility and speed label up to date with the
 * stored channel settings. onCreate subscribes to the root store's channel-settings stream, bound
 * to the lifecycle and observed on the main thread. On every emission it picks this channel's
 * entry into mChannelSetting and rebuilds all three switch rows. Switch changes go to
 * ChannelAdvancedOptionsListener with a row index and this activity. onPlayerSpeed either opens
 * the payment route or shows a seek-bar dialog whose confirmed value is written under the channel
 * id.
 */
package fm.welvilin.audio.radio.podcast.ui.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import common.util.Preconditions2

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil

import kotlinx.android.synthetic.main.aa.*

import java.math.BigDecimal

import javax.inject.Inject

import kotlin.math.max

import io.reactivex.android.schedulers.AndroidSchedulers

import unnamed.ChannelAdvancedOptionsListener
import unnamed.ChannelOptionClickListener

@Route(path = "/app/channel/settings/advanced_option")
class ChannelAdvancedOptionsActivity : BaseSwipeActivity() {

    /**
     * Holds this channel's entry from the latest emission. It is null before the first emission or
     * when the map has no entry, and every row then falls back to its default.
     */
    var mChannelSetting: ChannelSetting? = null

    /**
     * Serves both as the key looked up in the emitted settings map and as the key the speed is
     * stored under.
     */
    @JvmField
    @Autowired(name = "cid")
    var channelId: String? = null
    /**
     * The seek bar of the most recently built speed dialog. The positive button reads its
     * progress, so it must be assigned before the dialog is shown.
     */
    var mSeekBar: SeekBar? = null
    private var playerSpeedDialog: MaterialDialog? = null

    @Inject
    internal lateinit var singleClickUtil: SingleClickUtil

    @Inject
    internal lateinit var storeHelper: StoreHelper

    /**
     * A null component skips injection, and the lateinit helpers would then throw when first read.
     */
    override fun injectActivity(component: ActivityComponent?) {
        component?.inject(this)
    }


    override fun layoutResId(): Int {
        return fm.welvilin.audiobook.radio.podcastz.R.layout.aa
    }

    override fun getMainScrollableView(): View? = null

    /** The view of this screen with the given id (its option rows' listeners look them up). */
    fun findCachedView(id: Int): View? = findViewById(id)

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(fm.welvilin.audiobook.radio.podcastz.R.string.az)

        mRootStore.observeChannelSettings()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    singleClickUtil.intervalMillis = 500
                    val hasSubscription = Preconditions2.hasSubscription(mRootStore.userProperties)
                    // A missing entry, or a null channelId, leaves this null.
                    mChannelSetting = it[channelId]
                    (custom_show_setting.findViewById(R.id.switch_title) as TextView).setText(fm.welvilin.audiobook.radio.podcastz.R.string.hw)
                    (custom_show_setting.findViewById(R.id.switch_summary) as TextView).visibility = View.GONE
                    // The master switch (listener index 0) is always clickable, while rows one and
                    // two can be toggled only with a subscription.
                    val isCustom = mChannelSetting?.isCustomForThisShow ?: false
                    (custom_show_setting.findViewById(R.id.switch_new_subs) as Switch).isChecked = isCustom
                    (custom_show_setting.findViewById(R.id.switch_new_subs) as Switch).isClickable = true
                    (custom_show_setting.findViewById(R.id.switch_new_subs) as Switch).setOnCheckedChangeListener(ChannelAdvancedOptionsListener(0,this))
                    // When custom settings are on, the options are shown and the tip is hidden;
                    // otherwise the reverse.
                    if (isCustom){
                        advanced_options_tip.visibility = View.GONE
                        option_layout.visibility = View.VISIBLE
                    } else{
                        option_layout.visibility = View.GONE
                        advanced_options_tip.visibility = View.VISIBLE
                    }

                    (option_layout_one.findViewById(R.id.switch_title) as TextView).setText(fm.welvilin.audiobook.radio.podcastz.R.string.agp)
                    (option_layout_one.findViewById(R.id.switch_summary) as TextView).visibility = View.GONE
                    // The switch is checked when the boost is at least 1.0. With no setting, the
                    // default 1.0 leaves it checked.
                    val volumeBoost = mChannelSetting?.volumeBoost ?: 1.0f
                    (option_layout_one.findViewById(R.id.switch_new_subs) as Switch).isChecked = volumeBoost >= 1.0f
                    (option_layout_one.findViewById(R.id.switch_new_subs) as Switch).isClickable = hasSubscription
                    (option_layout_one.findViewById(R.id.switch_new_subs) as Switch).setOnCheckedChangeListener(ChannelAdvancedOptionsListener(1,this))

                    (option_layout_two.findViewById(R.id.switch_title) as TextView).setText(fm.welvilin.audiobook.radio.podcastz.R.string.ad0)
                    (option_layout_two.findViewById(R.id.switch_summary) as TextView).visibility = View.GONE
                    (option_layout_two.findViewById(R.id.switch_new_subs) as Switch).isChecked = mChannelSetting?.isTrimSilence ?: false
                    (option_layout_two.findViewById(R.id.switch_new_subs) as Switch).isClickable = hasSubscription
                    (option_layout_two.findViewById(R.id.switch_new_subs) as Switch).setOnCheckedChangeListener(ChannelAdvancedOptionsListener(2,this))

                    // The label is rounded half-up to one decimal, so a stored 1.25 shows as
                    // "1.3x" and no setting shows "1.0x".
                    val speed = mChannelSetting?.speed ?: 1.0f
                    play_speed.text = "${BigDecimal(speed.toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()}x"

                    // Without a subscription the options are faded to 0.56 alpha and their
                    // switches are not clickable. Taps on the rows go to
                    // ChannelOptionClickListener with index 0 or 1 instead.
                    if (!hasSubscription) {
                        option_layout.alpha = 0.56f
                        option_layout_one.setOnClickListener(ChannelOptionClickListener(0, this))
                        option_layout_two.setOnClickListener(ChannelOptionClickListener(1, this))
                    } else {
                        option_layout.alpha = 1f
                    }
                }, { t -> timber.log.Timber.e(t) })
    }

    @SuppressLint("SetTextI18n")
    fun onPlayerSpeed(view: View) {
        // Without a subscription, the payment screen opens with the source tag "ch_settings" and
        // no dialog is built.
        if (!Preconditions2.hasSubscription(mRootStore.userProperties)) {
            RouteLauncher.openPaymentFromActivity(this, "ch_settings")
        } else {

            playerSpeedDialog =
                    MaterialDialog(this).apply {
                        title(fm.welvilin.audiobook.radio.podcastz.R.string.a2m)
                        positiveButton(fm.welvilin.audiobook.radio.podcastz.R.string.h6) {
                            // Progress maps linearly, so 0 gives 0.5 and 5 gives 1.0. The value is
                            // stored without the rounding speedText applies to the label.
                            val speed = (mSeekBar?.progress ?: 0) * 0.1f + 0.5f
                            // A null or empty channel id skips the write.
                            if (!TextUtils.isEmpty(channelId)) {
                                storeHelper.channelSettingsStore().putFloat(channelId!!, speed)
                            }
                        }
                        @Suppress("CheckResult")
                        customView(viewRes = fm.welvilin.audiobook.radio.podcastz.R.layout.ep, scrollable = false, horizontalPadding = false)
                        cancelOnTouchOutside(true)
                    }
            // Both views are looked up after the dialog is built and before it is shown, so
            // mSeekBar is set whenever the positive button can run.
            val speedTv = playerSpeedDialog!!.getCustomView().findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.ajp)
            mSeekBar = playerSpeedDialog!!.getCustomView().findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.seek_bar)
            val playerSpeed = mChannelSetting?.speed ?: 1.0f
            // This inverts the speed mapping: 1.0 gives 10 - 5 = 5. Truncation turns 1.25 into 12
            // - 5 = 7, which shows 1.2x, and 0.3 gives -2, which is clamped to 0.
            mSeekBar?.progress = max((playerSpeed * 10).toInt() - 5, 0)
            mSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only the label changes while dragging; nothing is stored until the positive
                    // button is pressed.
                    speedTv.text = "${speedText(progress)}x"
                }
            })
            // Sets the label for the starting position, because onProgressChanged fires only when
            // the progress changes.
            speedTv.text = "${speedText(mSeekBar?.progress!!)}x"
            playerSpeedDialog!!.show()
        }
    }

    /**
     * Returns the speed for a progress value rounded to one decimal. For example, 7 gives 0.5 +
     * 0.7 in float arithmetic, which is not exactly 1.2, and half-up scaling to one decimal yields
     * 1.2 for display.
     */
    fun speedText(progress: Int): Float {
        val speed = 0.5f + progress * 0.1f
        val bd = BigDecimal(speed.toDouble())
        return bd.setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
    }
}
