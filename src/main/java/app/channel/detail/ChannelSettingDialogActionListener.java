/*
 * Dialog button listener that passes the whole WelvilinMaterialDialog to the activity's
 * saveSkipFirst. Because the listener holds nothing but the activity, anything read from the
 * dialog is read inside that method.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingActivity;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

public final class ChannelSettingDialogActionListener implements WelvilinMaterialDialog.MaterialDialogButtonClickListener {
    private final ChannelSettingActivity activity;

    public ChannelSettingDialogActionListener(ChannelSettingActivity channelSettingActivity) {
        this.activity = channelSettingActivity;
    }

    @Override
    public void onClick(WelvilinMaterialDialog welvilinMaterialDialog) {
        this.activity.saveSkipFirst(welvilinMaterialDialog);
    }
}
