/*
 * Single-choice dialog listener that passes the int array from construction, the dialog, the
 * chosen position and its text to the activity's onPlayOrderSelected. Relating the position to the
 * array is left to that method.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingActivity;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

public final class ChannelSettingMultiChoiceListener implements WelvilinMaterialDialog.MaterialDialogSingleChoiceListener {
    private final ChannelSettingActivity activity;
    /**
     * The array is kept by reference, so later writes to it by the caller are seen by every
     * selection made afterwards.
     */
    private final int[] choices;

    public ChannelSettingMultiChoiceListener(ChannelSettingActivity channelSettingActivity, int[] choices) {
        this.activity = channelSettingActivity;
        this.choices = choices;
    }

    @Override
    public void onSelection(WelvilinMaterialDialog welvilinMaterialDialog, int i, CharSequence charSequence) {
        this.activity.onPlayOrderSelected(this.choices, welvilinMaterialDialog, i, charSequence);
    }
}
