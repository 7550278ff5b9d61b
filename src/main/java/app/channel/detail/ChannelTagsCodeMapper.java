/*
 * Stateless Function that casts each String and returns the static
 * ChannelSettingTagsActivity.newTagRequestCopy result for it. It is kept as one shared instance.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingTagsActivity;
import io.reactivex.functions.Function;

public final class ChannelTagsCodeMapper implements Function {
    public static final ChannelTagsCodeMapper instance = new ChannelTagsCodeMapper();

    private ChannelTagsCodeMapper() {
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ChannelSettingTagsActivity.newTagRequestCopy((String) obj);
    }
}
