/*
 * Button callback for a WelvilinMaterialDialog that holds one tag string; when the button fires,
 * the fragment's saveTag receives that tag together with the dialog that raised the click.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

public final class DialogCallback implements WelvilinMaterialDialog.MaterialDialogButtonClickListener {
    private final ChannelDetailFragment fragment;
    /**
     * Captured when the listener is built, not read from the dialog at click time.
     */
    private final java.lang.String tag;

    public DialogCallback(ChannelDetailFragment channelDetailFragment, java.lang.String str) {
        this.fragment = channelDetailFragment;
        this.tag = str;
    }

    @Override
    public final void onClick(WelvilinMaterialDialog welvilinMaterialDialog) {
        this.fragment.saveTag(this.tag, welvilinMaterialDialog);
    }
}
