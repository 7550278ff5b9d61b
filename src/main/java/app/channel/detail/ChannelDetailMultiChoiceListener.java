/*
 * Single-choice dialog listener that passes every selection to the activity's
 * onReportReasonSelected. The list supplied at construction goes first, followed by the dialog,
 * the chosen position and its text, so the activity receives both the list and the selection
 * together.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

import java.util.List;

public final class ChannelDetailMultiChoiceListener implements WelvilinMaterialDialog.MaterialDialogSingleChoiceListener {
    private final ChannelDetailActivity activity;
    /**
     * Held by reference, not copied: changes the caller makes to this list after construction are
     * visible to later selections.
     */
    private final List list;

    public ChannelDetailMultiChoiceListener(ChannelDetailActivity channelDetailActivity, List list) {
        this.activity = channelDetailActivity;
        this.list = list;
    }

    @Override
    public void onSelection(WelvilinMaterialDialog welvilinMaterialDialog, int i, CharSequence charSequence) {
        this.activity.onReportReasonSelected(this.list, welvilinMaterialDialog, i, charSequence);
    }
}
