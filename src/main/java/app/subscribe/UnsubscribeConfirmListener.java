/*
 * Handles the unsubscribe dialog's confirm button. It captures what subscribeChannels had when it
 * built the dialog (the done callback, the channels, the source tag and the toast flag) because
 * the click arrives later. On click it hands these, with the clicked dialog, to
 * onUnsubscribeConfirmed, which runs the callback, applies the checkbox choice, removes the
 * channels and logs the dialog result.
 */
package app.subscribe;

import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

import java.util.List;

public final class UnsubscribeConfirmListener implements WelvilinMaterialDialog.MaterialDialogButtonClickListener {
    private final ChannelSubscriptionManager manager;
    private final ChannelSubscriptionManager.DoneCallback callback;
    private final List channels;
    private final String from;
    private final boolean showToast;

    public UnsubscribeConfirmListener(ChannelSubscriptionManager channelSubscriptionManager, ChannelSubscriptionManager.DoneCallback doneCallback, List list, String str, boolean z) {
        this.manager = channelSubscriptionManager;
        this.callback = doneCallback;
        this.channels = list;
        this.from = str;
        this.showToast = z;
    }

    @Override // fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog.MaterialDialogButtonClickListener
    public final void onClick(WelvilinMaterialDialog welvilinMaterialDialog) {
        this.manager.onUnsubscribeConfirmed(this.callback, this.channels, this.from, this.showToast, welvilinMaterialDialog);
    }
}
