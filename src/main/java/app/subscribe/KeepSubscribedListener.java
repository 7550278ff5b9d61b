/*
 * Handles the unsubscribe dialog's cancel button. It holds the manager and the dialog's channels,
 * and on click passes them with the clicked dialog to onKeepSubscribed, which saves the checkbox
 * choice and logs one cancel event per channel.
 */
package app.subscribe;

import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

import java.util.List;

public final class KeepSubscribedListener implements WelvilinMaterialDialog.MaterialDialogButtonClickListener {
    private final ChannelSubscriptionManager manager;
    private final List channels;

    public KeepSubscribedListener(ChannelSubscriptionManager channelSubscriptionManager, List list) {
        this.manager = channelSubscriptionManager;
        this.channels = list;
    }

    @Override // fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog.MaterialDialogButtonClickListener
    public final void onClick(WelvilinMaterialDialog welvilinMaterialDialog) {
        this.manager.onKeepSubscribed(this.channels, welvilinMaterialDialog);
    }
}
