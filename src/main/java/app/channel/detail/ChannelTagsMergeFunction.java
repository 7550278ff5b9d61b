/*
 * Kotlin Function1 that holds one string from construction. Each invoke passes that fixed string
 * first and the incoming String second to the activity's addTag, and returns that method's result.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingTagsActivity;
import kotlin.jvm.functions.Function1;

public final class ChannelTagsMergeFunction implements Function1 {
    private final ChannelSettingTagsActivity activity;
    private final String text;

    public ChannelTagsMergeFunction(ChannelSettingTagsActivity channelSettingTagsActivity, String str) {
        this.activity = channelSettingTagsActivity;
        this.text = str;
    }

    @Override
    public Object invoke(Object obj) {
        return this.activity.addTag(this.text, (String) obj);
    }
}
