/*
 * Builds and refreshes a dialog telling the user that playback was interrupted, and guides them to
 * lift two system limits: background restriction and battery optimization. refreshDialog reads
 * both limits from ActivityManager and PowerManager into shared fields. It dismisses the dialog
 * when neither limit applies, and otherwise styles each section as pending, failed or done.
 * Tapping a section's action runs SettingsIntentClickListener, which sets a request flag and opens
 * system settings. When the host resumes, lifecycleObserver calls refreshDialog again if a flag is
 * set; on dismissal, PlaybackInterruptedDialogLambda1 removes that observer and logs the outcome
 * from the same fields.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientConstraintLayout
import fm.welvilin.audiobook.radio.podcastz.R as AppR

import app.data.AnalyticsLogger as WelviLinEventLogger
import app.deeplink.AppUtils

import timber.log.Timber

import java.util.concurrent.atomic.AtomicBoolean
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity

object PlaybackInterruptedDialog {
    /**
     * The dialog currently held, written through the dialog property; onResume and
     * onDialogDismissed do nothing while it is null.
     */
    var showingDialog: MaterialDialog? = null
    /**
     * Set true by SettingsIntentClickListener when the battery action is tapped; it decides
     * whether the battery section shows its failed state and whether onResume refreshes.
     */
    var requestIgnoreBatteryOptimizations = false
    /**
     * Set true by SettingsIntentClickListener when the background action is tapped; it plays the
     * same two roles for the background section.
     */
    var requestKeepInBackground = false
    /**
     * Holds the last result of refreshDialog, which stores false below API 28; it is false before
     * the first refresh.
     */
    var isBackgroundRestricted = false
    /**
     * Starts true, so before any refresh the dismissal logging treats battery optimization as
     * already lifted; refreshDialog also stores true below API 23 or when PowerManager is
     * unavailable.
     */
    var isIgnoringBatteryOptimizations = true

    /**
     * Exposed as shouldShow; this object neither reads nor changes it itself.
     */
    var playbackInterrupted: AtomicBoolean = AtomicBoolean(false)

    /**
     * Re-reads both limits and restyles the custom view; the dialog must use the layout holding
     * the backgroundRestriction and batteryOptimization views, because every findViewById result
     * is used without a null check.
     */
    fun refreshDialog(dialog: MaterialDialog) {
        val context = dialog.getContext()
        val manufacturer = AppUtils.getManufacturer()
        // ActivityManager.isBackgroundRestricted exists from API 28; a missing service counts as
        // unrestricted.
        isBackgroundRestricted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            activityManager?.isBackgroundRestricted == true
        } else {
            false
        }
        isIgnoringBatteryOptimizations = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true // Consider disabled battery optimization on API < 23
        } else {
            val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            // A null PowerManager falls back to true, which reads as nothing to fix.
            pm?.isIgnoringBatteryOptimizations(context.applicationContext.packageName) ?: true
        }
        // Example: unrestricted and ignoring optimizations gives true && true, so the dialog
        // closes and no views are touched; any remaining limit falls through to restyling.
        if (!isBackgroundRestricted && isIgnoringBatteryOptimizations) {
            dialog.dismiss()
            return
        }
        val contentViewHolder = dialog.getCustomView()
        // A section shows its failed state only when the user already tapped its action and the
        // limit still holds, e.g. requestKeepInBackground true with isBackgroundRestricted still
        // true.
        val showBackgroundRestrictionError = requestKeepInBackground
        val showBatteryOptimizationError = requestIgnoreBatteryOptimizations
        // Each failed banner gets its own Drawable made from the dialog background's constant
        // state, so that one Drawable instance does not back several views; a null constant state
        // leaves the banner with no background.
        contentViewHolder.findViewById<TextView>(R.id.backgroundRestrictionFailed).background = dialog.view.background.constantState?.newDrawable()
        contentViewHolder.findViewById<TextView>(R.id.batteryOptimizationFailed).background = dialog.view.background.constantState?.newDrawable()
        // Reassigned for each section: one theme attribute while the section still needs action,
        // the other once it is done.
        var accentTextColor: Int
        if (isBackgroundRestricted) {
            accentTextColor = AppUtils.getThemeAttributeData(context, AppR.attr.ej)
            contentViewHolder.findViewById<TextView>(R.id.backgroundRestrictionFailed).run {
                visibility = if (showBackgroundRestrictionError) View.VISIBLE else View.GONE
            }
            contentViewHolder.findViewById<GradientConstraintLayout>(R.id.backgroundRestriction).run {
                // Opaque red marks a failed attempt; otherwise a fixed color marks a section that
                // is still pending.
                setStrokeColor(if (showBackgroundRestrictionError) 0xFFFF0000.toInt() else Color.argb(255, 245, 166, 35))
            }
            contentViewHolder.findViewById<TextView>(R.id.backgroundRestrictionSummary).run {
                visibility = if (manufacturer.contains("samsung")) View.VISIBLE else View.GONE
            }
            contentViewHolder.findViewById<TextView>(R.id.backgroundRestrictionTitle).setTextColor(accentTextColor)

            contentViewHolder.findViewById<TextView>(R.id.backgroundRestrictionAction).run {
                visibility = View.VISIBLE
            }
            contentViewHolder.findViewById<ImageView>(R.id.backgroundRestrictionChecked).visibility = View.GONE
            contentViewHolder.findViewById<TextView>(R.id.backgroundRestrictionSummary).visibility = View.VISIBLE
            // Kind 0 makes the action set requestKeepInBackground and open the app's settings
            // page.
            contentViewHolder.findViewById<TextView>(R.id.backgroundRestrictionAction).setOnClickListener(SettingsIntentClickListener(0, context))
        } else {
            // Done state: the accent color and a check mark, with no action, summary or failure
            // text.
            accentTextColor = AppUtils.getThemeAttributeData(context, AppR.attr.eg)
            contentViewHolder.findViewById<TextView>(R.id.backgroundRestrictionFailed).visibility = View.GONE
            contentViewHolder.findViewById<GradientConstraintLayout>(R.id.backgroundRestriction).run {
                setStrokeColor(accentTextColor)
            }
            contentViewHolder.findViewById<TextView>(R.id.backgroundRestrictionTitle).setTextColor(accentTextColor)
            contentViewHolder.findViewById<TextView>(R.id.backgroundRestrictionAction).run {
                visibility = View.GONE
            }
            contentViewHolder.findViewById<ImageView>(R.id.backgroundRestrictionChecked).visibility = View.VISIBLE
            contentViewHolder.findViewById<TextView>(R.id.backgroundRestrictionSummary).run {
                visibility = View.GONE
            }

        }

        // Applies the same three-way styling (failed, pending or done) to the battery optimization
        // section.
        if (!isIgnoringBatteryOptimizations) {
            accentTextColor = AppUtils.getThemeAttributeData(context, AppR.attr.ej)
            contentViewHolder.findViewById<TextView>(R.id.batteryOptimizationFailed).run {
                visibility = if (showBatteryOptimizationError) View.VISIBLE else View.GONE
            }
            contentViewHolder.findViewById<GradientConstraintLayout>(R.id.batteryOptimization).run {
                setStrokeColor(if (showBatteryOptimizationError) 0xFFFF0000.toInt() else Color.argb(255, 245, 166, 35))
            }
            contentViewHolder.findViewById<TextView>(R.id.batteryOptimizationTitle).setTextColor(accentTextColor)
            contentViewHolder.findViewById<TextView>(R.id.batteryOptimizationAction).run {
                visibility = View.VISIBLE
            }
            contentViewHolder.findViewById<ImageView>(R.id.batteryOptimizationChecked).visibility = View.GONE
            // Kind 1 makes the action set requestIgnoreBatteryOptimizations and request the
            // battery exemption.
            contentViewHolder.findViewById<TextView>(R.id.batteryOptimizationAction).setOnClickListener(SettingsIntentClickListener(1, context))
        } else {
            accentTextColor = AppUtils.getThemeAttributeData(context, AppR.attr.eg)
            contentViewHolder.findViewById<TextView>(R.id.batteryOptimizationFailed).run {
                visibility = View.GONE
            }
            contentViewHolder.findViewById<GradientConstraintLayout>(R.id.batteryOptimization).run {
                setStrokeColor(accentTextColor)
            }
            contentViewHolder.findViewById<TextView>(R.id.batteryOptimizationTitle).setTextColor(accentTextColor)
            contentViewHolder.findViewById<TextView>(R.id.batteryOptimizationAction).run {
                visibility = View.GONE
            }
            contentViewHolder.findViewById<ImageView>(R.id.batteryOptimizationChecked).visibility = View.VISIBLE
        }

        // The positive button is relabelled and recolored on every refresh that keeps the dialog
        // open.
        dialog.getActionButton(WhichButton.POSITIVE).run {
            text = context.resources.getString(AppR.string.a0k)
            setTextColor(context.resources.getColor(AppR.color.aq))
        }
    }

    /**
     * Shows a separate guide with a three-step walkthrough to the app's settings. Each button, and
     * the showing itself, logs an event under the restricted category, and prepareCategory is
     * called first each time.
     */
    fun showBackgroundRestrictedSettingGuide(context: Context, logger: WelviLinEventLogger) {
        MaterialDialog(context).apply {
            title(AppR.string.a9t)
            customView(AppR.layout.e4, scrollable = true, horizontalPadding = true)
            negativeButton(AppR.string.f_) {
                logger.prepareCategory("restricted")
                logger.analytics.logEvent(
                    "restricted",
                    "close",
                    ""
                )
            }
            positiveButton(AppR.string.n3) {
                // Settings are started from the application context, so both intents need
                // FLAG_ACTIVITY_NEW_TASK to launch an activity outside an activity context.
                val applicationContext = context.applicationContext
                try { // this can cause an Exception
                    val localIntent = Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS"
                    )
                    localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    localIntent.data = Uri.parse("package:" + applicationContext.packageName)
                    applicationContext.startActivity(localIntent)
                } catch (ignored: Exception) { // oops, lets start the Manage Application Settings, not the App individual one
                    // Fallback when the per-app page cannot be opened: the general application
                    // list opens instead; if that also fails, only an error is logged.
                    try {
                        val localIntent = Intent(
                            "android.settings.MANAGE_APPLICATIONS_SETTINGS"
                        )
                        localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        applicationContext.startActivity(localIntent)
                    } catch (ignored1: Exception) {
                        Timber.e("can not start setting error: $ignored1")
                    }
                }
                // The settings event is logged whether or not either launch succeeded.
                logger.prepareCategory("restricted")
                logger.analytics.logEvent(
                    "restricted",
                    "settings",
                    ""
                )
            }
            // Back presses and outside taps do not close the guide, so it ends only through one of
            // its two buttons.
            cancelable(false)
            getActionButton(WhichButton.NEGATIVE).apply {
                updateTextColor(AppUtils.getThemeAttributeData(context, AppR.attr.eg))
            }
            getCustomView().findViewById<TextView>(R.id.subtitle_view).run {
                text = Html.fromHtml(context.getString(AppR.string.a9h))
            }
            val stepOneTv = getCustomView().findViewById<TextView>(R.id.step_one_tv)
            val stepTwoTv = getCustomView().findViewById<TextView>(R.id.step_two_tv)
            val stepThreeTv = getCustomView().findViewById<TextView>(R.id.step_three_tv)
            val stepOneImg = getCustomView().findViewById<ImageView>(R.id.step_one_img)
            val stepTwoImg = getCustomView().findViewById<ImageView>(R.id.step_two_img)
            val stepThreeImg = getCustomView().findViewById<ImageView>(R.id.step_three_img)
            // Two manufacturer checks, the second made on the lowercased name, swap in
            // device-specific step texts and images; any other device keeps what the layout
            // already has.
            if (AppUtils.isSamsungDevice()) {
                stepOneTv.text = context.getString(AppR.string.a9k)
                stepTwoTv.text = context.getString(AppR.string.a9q)
                stepThreeTv.text = context.getString(AppR.string.a9n)
                stepOneImg.setImageResource(AppR.drawable.a_a)
                stepTwoImg.setImageResource(AppR.drawable.a_g)
                stepThreeImg.setImageResource(AppR.drawable.a_d)
            } else if (AppUtils.getManufacturer().toLowerCase().contains("huawei")) {
                stepOneTv.text = context.getString(AppR.string.a9i)
                stepTwoTv.text = context.getString(AppR.string.a9o)
                stepThreeTv.text = context.getString(AppR.string.a9l)
                stepOneImg.setImageResource(AppR.drawable.a__)
                stepTwoImg.setImageResource(AppR.drawable.a_f)
                stepThreeImg.setImageResource(AppR.drawable.a_c)
            }
        }.apply {
            // The show event is logged after the dialog is built and just before show().
            logger.prepareCategory("restricted")
            logger.analytics.logEvent(
                    "restricted",
                    "show",
                    ""
            )
        }.show()
    }

    /** MainActivity's names: the dialog held while it shows, and the flag that lets it show once per interruption. */
    var dialog: MaterialDialog?
        get() = showingDialog
        set(value) {
            // Writing dialog writes showingDialog, so both names refer to the same dialog.
            showingDialog = value
        }
    val shouldShow: AtomicBoolean
        get() = playbackInterrupted

    /** Sets the dialog's texts and buttons for the current restriction state (refreshDialog). */
    fun bindButtons(dialog: MaterialDialog) = refreshDialog(dialog)

    /** The dialog closed: detach the resume observer and log how it ended. */
    fun onDialogDismissed(activity: BaseActivity, logger: WelviLinEventLogger) {
        // The dismissal handler runs only while a dialog is held; with showingDialog null, nothing
        // is detached or logged.
        showingDialog?.let { PlaybackInterruptedDialogLambda1(activity, logger).invoke(it) }
    }

    /** The neutral "Settings" button: the guide to the app's settings page. */
    fun onSettingsClicked(activity: BaseActivity, logger: WelviLinEventLogger) =
        showBackgroundRestrictedSettingGuide(activity, logger)

    /**
     * The caller must add this to the host's lifecycle; PlaybackInterruptedDialogLambda1 removes
     * it when the dialog closes.
     */
    val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            // Coming back from a settings screen raises ON_RESUME, but the dialog is refreshed
            // only if one of its actions was tapped; other resumes leave it as it is.
            showingDialog?.let {
                if (!(requestIgnoreBatteryOptimizations || requestKeepInBackground)) {
                    // This returns from onResume itself, which is allowed because let is inline.
                    return
                }
                refreshDialog(it)
            }
        }
    }
}

/** The first half of AnalyticsLogger.logCountedEvent (trackDailyUsageLimit), as this dialog calls it before logging the event. */
private fun WelviLinEventLogger.prepareCategory(event: String) = trackDailyUsageLimit(event)
