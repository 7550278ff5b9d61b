/*
 * A dialog callback that resets settings through the store helper, then calls the optional
 * listener's onReset.
 */
package fm.welvilin.audio.radio.podcast.ui.settings

import com.afollestad.materialdialogs.MaterialDialog

internal class ResetDialogAction(private val settingsDialogUtil: SettingsDialogUtil, val from: Int, val listener: SettingsDialogUtil.OnSettingDialogSelectListener?) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        // Exactly one of the four flags is passed as true: 0x3eb sets the first, 0x3ea the second
        // and 0x3e9 the fourth, and any other code sets the third.
        when (from) {
            0x3e9 -> settingsDialogUtil.storeHelper.resetSettings(false, false, false, true)
            0x3ea -> settingsDialogUtil.storeHelper.resetSettings(false, true, false, false)
            0x3eb -> settingsDialogUtil.storeHelper.resetSettings(true, false, false, false)
            else -> settingsDialogUtil.storeHelper.resetSettings(false, false, true, false)
        }
        listener?.onReset()
    }


}
