/*
 * Stateless Kotlin Function1 that casts its argument to MaterialDialog and returns the result of
 * the static ChannelSettingTagsActivity.dismissDialog3. One shared instance serves every caller.
 */
package app.channel.detail;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingTagsActivity;
import kotlin.jvm.functions.Function1;

public final class ChannelSettingTagsDialogMapper implements Function1 {
    public static final ChannelSettingTagsDialogMapper instance = new ChannelSettingTagsDialogMapper();

    private ChannelSettingTagsDialogMapper() {
    }

    @Override
    public Object invoke(Object obj) {
        return ChannelSettingTagsActivity.dismissDialog3((MaterialDialog) obj);
    }
}
