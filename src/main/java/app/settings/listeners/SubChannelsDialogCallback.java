package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.ui.settings.SettingsDialogUtil;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsSubChannelsActivity;

public final class SubChannelsDialogCallback implements SettingsDialogUtil.OnSettingDialogSelectListener {
    public final SettingsSubChannelsActivity activity;

    public SubChannelsDialogCallback(SettingsSubChannelsActivity activity) {
        this.activity = activity;
    }

    public void onReset() {
        SettingsSubChannelsActivity activity = this.activity;
        // Only sets the flag; changedList is left as is.
        activity.isReset = true;
    }

    public void onSelected(int index, String cid) {
        // index is unused. Null cids, and cids for which p3.z.k_2.b is true, are skipped, and each
        // cid is recorded only once.
        if ((cid != null && !p3.z.k_2.b((CharSequence) cid)) && !this.activity.changedList.contains(cid)) {
            this.activity.changedList.add(cid);
        }
    }
}
