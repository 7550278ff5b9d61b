/*
 * Stateless Function mapping each String to the static ChannelSettingTagsActivity.newTagRequest
 * result. It differs from ChannelTagsCodeMapper and ChannelTagsNameMapper only in which static
 * method it calls.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingTagsActivity;
import io.reactivex.functions.Function;

public final class ChannelTagsLabelMapper implements Function {
    public static final ChannelTagsLabelMapper instance = new ChannelTagsLabelMapper();

    private ChannelTagsLabelMapper() {
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ChannelSettingTagsActivity.newTagRequest((String) obj);
    }
}
