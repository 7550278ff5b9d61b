/*
 * RxJava Consumer that casts each item to SubscribedChannelStatus and passes it to the activity's
 * updateSubscribedCids. A different item type fails with ClassCastException before the activity is
 * reached.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingTagsActivity;
import io.reactivex.functions.Consumer;

public final class ChannelTagsStatusConsumer implements Consumer {
    private final ChannelSettingTagsActivity activity;

    public ChannelTagsStatusConsumer(ChannelSettingTagsActivity channelSettingTagsActivity) {
        this.activity = channelSettingTagsActivity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.updateSubscribedCids((SubscribedChannelStatus) obj);
    }
}
