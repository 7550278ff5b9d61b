/*
 * Implements l: invoke casts its argument to MaterialDialog and returns whatever the activity's
 * onSubscribeDialogConfirmed returns. A non-dialog argument fails the cast.
 */
package app.channel.detail;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingActivity;
import p3.u.a.l;

public final class ChannelSettingDialogFunction implements l {
    private final ChannelSettingActivity activity;

    public ChannelSettingDialogFunction(ChannelSettingActivity channelSettingActivity) {
        this.activity = channelSettingActivity;
    }

    @Override
    public Object invoke(Object obj) {
        return this.activity.onSubscribeDialogConfirmed((MaterialDialog) obj);
    }
}
