/*
 * Dialog button listener that, on click, hands the media view both the time-adjustment holder
 * captured at construction and the clicked dialog, through onTimeAdjustmentConfirm.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerMediaView;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

public final class PlaybackTimeDialogCallback implements WelvilinMaterialDialog.MaterialDialogButtonClickListener {
    private final WelvilinNewPlayerMediaView.PlaybackTimeAdjustmentDialogHolder holder;
    private final WelvilinNewPlayerMediaView mediaView;
    public PlaybackTimeDialogCallback(WelvilinNewPlayerMediaView mediaView, WelvilinNewPlayerMediaView.PlaybackTimeAdjustmentDialogHolder holder) {
        this.mediaView = mediaView;
        // The holder is fixed when the listener is built, so each dialog that needs its own holder
        // needs its own listener.
        this.holder = holder;
    }

    @Override
    public final void onClick(WelvilinMaterialDialog dialog) {
        mediaView.onTimeAdjustmentConfirm(holder, dialog);
    }
}
