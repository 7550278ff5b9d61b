package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingTagsActivity;
import o3.a.i0.i;

/**
 * A stateless shared instance. Each String becomes the result of
 * ChannelSettingTagsActivity.newTagRequest.
 */
public final class ChannelTagsLabelMapper implements i {
    public static final ChannelTagsLabelMapper instance = new ChannelTagsLabelMapper();

    private ChannelTagsLabelMapper() {
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ChannelSettingTagsActivity.newTagRequest((String) obj);
    }
}
