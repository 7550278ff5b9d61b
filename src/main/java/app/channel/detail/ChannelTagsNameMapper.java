/*
 * Stateless Function mapping each String to the static ChannelSettingTagsActivity.newTagRequestAlt
 * result. It is kept as one shared instance.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingTagsActivity;
import io.reactivex.functions.Function;

public final class ChannelTagsNameMapper implements Function {
    public static final ChannelTagsNameMapper instance = new ChannelTagsNameMapper();

    private ChannelTagsNameMapper() {
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ChannelSettingTagsActivity.newTagRequestAlt((String) obj);
    }
}
