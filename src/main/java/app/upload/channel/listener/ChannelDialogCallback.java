/*
 * Reacts to a button click in a WelvilinMaterialDialog by calling the channel update activity's
 * onDiscardConfirmed with the same dialog instance that raised the click.
 */
package app.upload.channel.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

public final class ChannelDialogCallback implements WelvilinMaterialDialog.MaterialDialogButtonClickListener {
    /**
     * Activity notified when the dialog button is pressed; it is set once in the constructor.
     */
    private final ChannelUpdateActivity activity;

    public ChannelDialogCallback(ChannelUpdateActivity channelUpdateActivity) {
        this.activity = channelUpdateActivity;
    }

    @Override // fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog.MaterialDialogButtonClickListener
    public final void onClick(WelvilinMaterialDialog welvilinMaterialDialog) {
        this.activity.onDiscardConfirmed(welvilinMaterialDialog);
    }
}
