/*
 * Builds single-choice MaterialDialogs for per-channel and global settings, plus the caption text
 * shown for each option. Each show method turns a list of option values into captions and
 * preselects the row matching the current value. When a row is picked, it writes the chosen value
 * through StoreHelper, calls the optional listener's onSelected and sends an analytics action. The
 * on/off dialogs share getOffOnList and the private showDialog, while the auto-download dialog
 * builds its own list and buttons. The -1 option's caption embeds the text for a value read from
 * rootStore.settings, and the short-named methods at the end only forward to the others.
 */
package fm.welvilin.audio.radio.podcast.ui.settings

import android.annotation.SuppressLint
import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.SingleChoiceListener
import com.afollestad.materialdialogs.list.listItemsSingleChoice

import app.data.AnalyticsLogger as WelviLinEventLogger
import app.data.prefs.SyncStore as IWelvilinLocalDatabase
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper

import fm.welvilin.audiobook.radio.podcastz.R

import javax.inject.Inject

class SettingsDialogUtil @Inject
/**
 * storeHelper is public because ResetDialogAction calls resetSettings through it.
 */
constructor(private val rootStore: RootStore, val storeHelper: StoreHelper, welvilinDatabase: IWelvilinLocalDatabase, private val welviLinEventLogger: WelviLinEventLogger) {

    // Same dialog without a listener; returns null when the dialog is not shown.
    fun showAutoDownloadSelectDialog(context: Context?, cid: String?, selected: Int, isGlobal: Boolean): MaterialDialog? {
        return showAutoDownloadSelectDialog(context, cid, selected, isGlobal, null)
    }

    // The save-limit row's name for the same dialog (SettingsAutoDownloadClickListener).
    fun showSaveLimitDialog(context: Context?, cid: String?, selected: Int, isGlobal: Boolean): MaterialDialog? {
        return showAutoDownloadSelectDialog(context, cid, selected, isGlobal, null)
    }

    @SuppressLint("CheckResult")
    fun showAutoDownloadSelectDialog(context: Context?, cid: String?, selected: Int, isGlobal: Boolean, listener: OnSettingDialogSelectListener?): MaterialDialog? {
        // Returns null without showing anything when context is missing, or when a channel dialog
        // has a null or blank cid. A global dialog needs no cid. The later cid!! relies on this
        // check.
        if (context == null || !isGlobal && (cid == null || cid.isBlank())) {
            return null
        }

        // The global list offers MAX_VALUE and 1, 3, 5, 7, 10. The channel list adds -1 first and
        // 0 last, so channel index 0 is -1 and index 7 is 0.
        val autoDownloadList = if (isGlobal) arrayOf(Integer.MAX_VALUE, 1, 3, 5, 7, 10).toList() else arrayOf(-1, Integer.MAX_VALUE, 1, 3, 5, 7, 10, 0).toList()
        val captions = autoDownloadList
                .mapTo(ArrayList()) { getAutoDownloadSelectText(context, it) }

        // Fallback when selected is not offered: global index 2 is value 3, and channel index 0 is
        // -1. For example, a global dialog with selected 4 preselects 3.
        val defaultIndex = when {
            autoDownloadList.contains(selected) -> autoDownloadList.indexOf(selected)
            isGlobal -> 2
            else -> 0
        }

        val autoDownloadDialog = MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR)
        autoDownloadDialog.title(R.string.bs)

        // Each pick is range-checked before its value is used, so an index outside the list is
        // ignored.
        autoDownloadDialog.listItemsSingleChoice(items = captions,
                initialSelection = defaultIndex,
                selection = { _, index, _ ->
                    if (index >= 0 && index < autoDownloadList.size) {
                        // A global pick updates the third argument of globalSettings().update. A
                        // channel pick is stored for this cid through putInteger.
                        if (isGlobal) {
                            storeHelper.globalSettings().update(null, null, autoDownloadList[index], null)

                        } else {
                            // cid cannot be null here, because the guard rejects a null or blank
                            // cid for non-global dialogs.
                            storeHelper.channelSettings().putInteger(cid!!, autoDownloadList[index])
                        }
                        // For the global dialog cid may be null, and it is passed to the listener
                        // as is.
                        listener?.onSelected(autoDownloadList[index], cid)

                        // Every global value has its own label. In the channel list only -1
                        // reaches else, which gives "a50".
                        val sa = when(autoDownloadList[index]) {
                            1 -> "a1"
                            3 -> "a3"
                            5 -> "a5"
                            7 -> "a7"
                            10 -> "a10"
                            0 -> "a0"
                            Integer.MAX_VALUE -> "a100"
                            else -> {
                                if (isGlobal) "" else "a50"
                            }
                        }

                        // The event name is "s_dow" for the global dialog and "ch_settings" for a
                        // channel.
                        if (isGlobal) {
                            welviLinEventLogger.tracker.sendAction("user_action", "s_dow", sa)
                        } else {
                            welviLinEventLogger.tracker.sendAction("user_action", "ch_settings", sa)
                        }
                    }
                })

        // Only the global dialog gets cancel and confirm buttons; the confirm button has no
        // handler of its own.
        if (isGlobal) {
            autoDownloadDialog.negativeButton(R.string.cx) { it.cancel() }
            autoDownloadDialog.positiveButton(R.string.a0d)
        }

        autoDownloadDialog.show()

        // Returned after show(), so the caller can keep or dismiss it.
        return autoDownloadDialog
    }

    // -1 wraps the caption of the global save limit in R.string.ab3, and 0 and MAX_VALUE have
    // fixed strings. Other counts use the plural resource. For example, -1 with a global limit of
    // 5 gives ab3 formatted with the plural text for 5.
    fun getAutoDownloadSelectText(context: Context, count: Int): String {
        return when (count) {
            -1 -> {
                val autoDownloadSaveLimit = rootStore.settings.autoDownloadSaveLimit
                // Turning a global -1 into 3 keeps the recursive call below from reaching the -1
                // branch again.
                val defaultValue = when (autoDownloadSaveLimit) {
                    -1 -> 3
                    else -> autoDownloadSaveLimit
                }
                context.getString(R.string.ab3, getAutoDownloadSelectText(context, defaultValue))
            }
            0 -> context.getString(R.string.ab5)
            Integer.MAX_VALUE -> context.getString(R.string.bp)
            else -> context.resources.getQuantityString(R.plurals.a, count, count)
        }
    }

    // 1 and 0 map to fixed strings. Any other offOn, such as -1, wraps the caption of default in
    // R.string.ab3, where null counts as 0 and any value other than 0 or 1 counts as 1. For
    // example, offOn -1 with default 7 gives ab3 around the caption for 1.
    fun getOffOnString(context: Context, offOn: Int, default: Int?): String {
        return when (offOn) {
            1 -> {
                context.getString(R.string.a68)
            }
            0 -> {
                context.getString(R.string.a67)
            }
            else -> {
                val temp = default ?: 0
                // Clamping to 0 or 1 makes the recursive call end in a fixed-string branch.
                val validDefaultValue = when (temp) {
                    0, 1 -> temp
                    else -> 1
                }
                context.getString(R.string.ab3, getOffOnString(context, validDefaultValue, null))
            }
        }
    }

    fun getOffOnStringNoDefault(context: Context, on: Boolean): String {
        return if (on) {
            context.getString(R.string.a68)
        } else {
            context.getString(R.string.a67)
        }
    }

    // Needs a non-blank cid. The options are -1, 1 and 0, and the global autoDelete value supplies
    // the -1 caption.
    fun showAutoDeleteSelectDialog(context: Context?, cid: String?, selected: Int, listener: OnSettingDialogSelectListener?) {
        if (context == null || cid == null || cid.isBlank()) {
            return
        }

        val values = getOffOnList(context, rootStore.settings.autoDelete)

        // A selected value not in the list preselects index 0, the -1 row.
        val defaultValue = if (values.first.contains(selected)) {
            values.first.indexOf(selected)
        } else {
            0
        }

        showDialog(context, context.getString(R.string.bo), values.second, defaultValue) { _, i, _ ->
            if (i != defaultValue) {
                // Picking the preselected row again does nothing. Otherwise the value is written
                // with putVolumeBoost for this cid, the listener is told, and a label is sent.
                if (i >= 0 && i < values.first.size) {
                    storeHelper.channelSettings().putVolumeBoost(cid, values.first[i])
                    listener?.onSelected(values.first[i], cid)
                    // 1 gives d1, 0 gives d0, and -1 gives d2.
                    val sa = when (values.first[i]) {
                        1 -> {
                            "d1"
                        }
                        0 -> {
                            "d0"
                        }
                        else -> {
                            "d2"
                        }
                    }
                    welviLinEventLogger.tracker.sendAction("user_action", "ch_settings", sa)
                }
            }
        }
    }

    // Shows a titled list with no buttons and hands each pick to callback. Nothing is returned, so
    // callers cannot dismiss it themselves.
    private fun showDialog(context: Context, title: String, values: List<String>, defaultValue: Int, callback: SingleChoiceListener) {
        MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR)
                .title(text = title)
                .listItemsSingleChoice(items = values,
                        initialSelection = defaultValue,
                        selection = callback)
                .also {
                    it.show()
                }
    }

    // Same as getAutoDownloadSelectText, except the -1 caption is wrapped in R.string.ab4 instead
    // of ab3.
    fun getAutoDownloadSelectTextNoDefault(context: Context, count: Int): String {
        return when (count) {
            -1 -> {
                val autoDownloadSaveLimit = rootStore.settings.autoDownloadSaveLimit
                val defaultValue = when (autoDownloadSaveLimit) {
                    -1 -> 3
                    else -> autoDownloadSaveLimit
                }
                context.getString(R.string.ab4, getAutoDownloadSelectTextNoDefault(context, defaultValue))
            }
            0 -> context.getString(R.string.ab5)
            Integer.MAX_VALUE -> context.getString(R.string.bp)
            else -> context.resources.getQuantityString(R.plurals.a, count, count)
        }
    }

    // Wraps other values in R.string.ab4 instead of ab3, but the inner caption still comes from
    // getOffOnString.
    fun getOffOnStringNoDefault(context: Context, offOn: Int, default: Int?): String {
        return when (offOn) {
            1 -> {
                context.getString(R.string.a68)
            }
            0 -> {
                context.getString(R.string.a67)
            }
            else -> {
                val temp = default ?: 0
                val validDefaultValue = when (temp) {
                    0, 1 -> temp
                    else -> 1
                }
                context.getString(R.string.ab4, getOffOnString(context, validDefaultValue, null))
            }
        }
    }

    // Same flow as the auto-delete dialog. pushCount supplies the -1 caption, putSortOrder stores
    // the value, and the labels are p0, p1 and p2.
    fun showPushSelectDialog(context: Context?, cid: String?, selected: Int, listener: OnSettingDialogSelectListener?) {
        if (context == null || cid == null || cid.isBlank()) {
            return
        }

        val values = getOffOnList(context, rootStore.settings.pushCount)


        val defaultValue = if (values.first.contains(selected)) {
            values.first.indexOf(selected)
        } else {
            0
        }

        showDialog(context, context.getString(R.string.z9), values.second, defaultValue) { _, i, _ ->
            if (i != defaultValue) {
                if (i >= 0 && i < values.first.size) {
                    // The value is stored per cid, so one channel's choice does not change
                    // another's.
                    storeHelper.channelSettings().putSortOrder(cid, values.first[i])

                    listener?.onSelected(values.first[i], cid)
                    val sa = when (values.first[i]) {
                        1 -> {
                            "p1"
                        }
                        0 -> {
                            "p0"
                        }
                        else -> {
                            "p2"
                        }
                    }
                    welviLinEventLogger.tracker.sendAction("user_action", "ch_settings", sa)
                }
            }
        }
    }

    // Pairs the values -1, 1 and 0 with their captions index by index. defaultValue only changes
    // the -1 caption; with default 0, the first caption is ab3 around the text for 0.
    private fun getOffOnList(context: Context, defaultValue: Int): Pair<List<Int>, List<String>> {
        val values = arrayOf(-1, 1, 0).toList()


        val captions = values
                .mapTo(ArrayList()) { getOffOnString(context, it, defaultValue) }

        return Pair(values, captions)
    }

    // Same flow again, with skipPlayed for the -1 caption, putSpeedLevel for storage, and labels
    // s0, s1 and s2.
    fun showSkipPlayedSelectDialog(context: Context?, cid: String?, selected: Int, listener: OnSettingDialogSelectListener?) {
        if (context == null || cid == null || cid.isBlank()) {
            return
        }

        val values = getOffOnList(context, rootStore.settings.skipPlayed)
        val defaultValue = if (values.first.contains(selected)) {
            values.first.indexOf(selected)
        } else {
            0
        }


        showDialog(context, context.getString(R.string.a5v), values.second, defaultValue) { _, i, _ ->
            if (i != defaultValue) {
                if (i >= 0 && i < values.first.size) {
                    // As in the other on/off dialogs, nothing is written when the preselected row
                    // is picked again.
                    storeHelper.channelSettings().putSpeedLevel(cid, values.first[i])

                    listener?.onSelected(values.first[i], cid)
                    val sa = when (values.first[i]) {
                        1 -> {
                            "s1"
                        }
                        0 -> {
                            "s0"
                        }
                        else -> {
                            "s2"
                        }
                    }
                    welviLinEventLogger.tracker.sendAction("user_action", "ch_settings", sa)
                }
            }
        }
    }


    // The same dialogs and captions under the names ChannelSettingActivity calls.
    fun showAutoDownloadLimitDialog(context: Context?, cid: String?, selected: Int, isGlobal: Boolean) = showAutoDownloadSelectDialog(context, cid, selected, isGlobal)

    fun showSkipPlayedDialog(context: Context?, cid: String?, selected: Int, listener: OnSettingDialogSelectListener?) = showSkipPlayedSelectDialog(context, cid, selected, listener)

    fun showAutoDeleteDialog(context: Context?, cid: String?, selected: Int, listener: OnSettingDialogSelectListener?) = showAutoDeleteSelectDialog(context, cid, selected, listener)

    fun showPushCountDialog(context: Context?, cid: String?, selected: Int, listener: OnSettingDialogSelectListener?) = showPushSelectDialog(context, cid, selected, listener)

    fun getSettingSummary(context: Context, value: Int, default: Int?) = getOffOnString(context, value, default)

    fun getAutoDownloadLimitSummary(context: Context, count: Int) = getAutoDownloadSelectText(context, count)

    fun getPlayEffectSummary(context: Context, on: Boolean) = getOffOnStringNoDefault(context, on)

    // onSelected gets the stored value and the cid, which is null from a global auto-download
    // dialog. ResetDialogAction calls onReset after resetSettings.
    interface OnSettingDialogSelectListener {
        fun onSelected(selected: Int, cid: String?)

        fun onReset()
    }
}
