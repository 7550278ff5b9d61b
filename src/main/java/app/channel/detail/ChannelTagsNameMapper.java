package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingTagsActivity;
import o3.a.i0.i;

/**
 * A stateless shared instance. Each String becomes the result of
 * ChannelSettingTagsActivity.newTagRequestAlt.
 */
public final class ChannelTagsNameMapper implements i {
    public static final ChannelTagsNameMapper instance = new ChannelTagsNameMapper();

    private ChannelTagsNameMapper() {
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ChannelSettingTagsActivity.newTagRequestAlt((String) obj);
    }
}
