/*
 * Dialog selection listener that writes straight into the SettingsSubChannelsActivity it was built
 * with. onReset sets the activity's isReset flag, and onSelected adds a chosen cid to the
 * activity's changedList, so the activity can later see which channels changed.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.ui.settings.SettingsDialogUtil;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsSubChannelsActivity;

public final class SubChannelsDialogCallback implements SettingsDialogUtil.OnSettingDialogSelectListener {
    public final SettingsSubChannelsActivity activity;

    public SubChannelsDialogCallback(SettingsSubChannelsActivity activity) {
        this.activity = activity;
    }

    /**
     * onReset only sets the flag; it leaves changedList as it is.
     */
    public void onReset() {
        SettingsSubChannelsActivity activity = this.activity;
        activity.isReset = true;
    }

    public void onSelected(int index, String cid) {
        // index is unused. Null cids, and blank cids, are skipped, and each
        // cid is recorded only once.
        if ((cid != null && !kotlin.text.StringsKt.isBlank((CharSequence) cid)) && !this.activity.changedList.contains(cid)) {
            this.activity.changedList.add(cid);
        }
    }
}
