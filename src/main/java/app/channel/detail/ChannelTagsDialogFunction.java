/*
 * Kotlin Function1 whose invoke casts its argument to MaterialDialog and returns whatever the
 * activity's onDialogConfirm returns. An argument of another type fails the cast.
 */
package app.channel.detail;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingTagsActivity;
import kotlin.jvm.functions.Function1;

public final class ChannelTagsDialogFunction implements Function1 {
    private final ChannelSettingTagsActivity activity;

    public ChannelTagsDialogFunction(ChannelSettingTagsActivity channelSettingTagsActivity) {
        this.activity = channelSettingTagsActivity;
    }

    @Override
    public Object invoke(Object obj) {
        return this.activity.onDialogConfirm((MaterialDialog) obj);
    }
}
