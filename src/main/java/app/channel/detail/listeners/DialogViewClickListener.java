/*
 * View click handler carrying a text and a dialog fixed at construction; each click calls the
 * fragment's removeTag with that text, that dialog and the clicked view, in that order.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

public final class DialogViewClickListener implements android.view.View.OnClickListener {
    /**
     * A stored reference, not looked up at click time, so the listener stays tied to the dialog it
     * was created with.
     */
    private final WelvilinMaterialDialog dialog;
    private final ChannelDetailFragment fragment;
    private final java.lang.String text;

    public DialogViewClickListener(ChannelDetailFragment channelDetailFragment, java.lang.String str, WelvilinMaterialDialog welvilinMaterialDialog) {
        this.fragment = channelDetailFragment;
        this.text = str;
        this.dialog = welvilinMaterialDialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.fragment.removeTag(this.text, this.dialog, view);
    }
}
