/*
 * Kotlin Function1 whose invoke casts its argument to MaterialDialog and returns whatever the
 * activity's onExitDismiss returns. That method therefore decides the returned value; a non-dialog
 * argument fails the cast.
 */
package app.channel.detail;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import kotlin.jvm.functions.Function1;

public final class ChannelDetailDialogFunction implements Function1 {
    private final ChannelDetailActivity activity;

    public ChannelDetailDialogFunction(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    @Override
    public Object invoke(Object obj) {
        return this.activity.onExitDismiss((MaterialDialog) obj);
    }
}
