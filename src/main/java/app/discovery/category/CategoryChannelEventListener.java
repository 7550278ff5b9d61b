/*
 * Logs a content event through the activity's contentEventLogger each time a channel in a category
 * list is clicked.
 */
package app.discovery.category;

import app.tracking.ChannelCallback;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.discovery.category.channel.CategoryChannelsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryChannelEventListener implements ChannelCallback {
    public final CategoryChannelsActivity activity;

    public CategoryChannelEventListener(CategoryChannelsActivity categoryChannelsActivity) {
        this.activity = categoryChannelsActivity;
    }

    @Override
    public final void onChannelClicked(Channel channel) {
        ContentEventLogger contentEventLogger = this.activity.contentEventLogger;
        // The event source is "list_" plus the category id; for example, "12" gives "list_12", and
        // a null id gives "list_null".
        String str = "list_" + this.activity.categoryId;
        Intrinsics.checkExpressionValueIsNotNull((Object) channel, "it");
        contentEventLogger.logChannelEvent(str, channel.getCid(), channel.getTitle());
    }
}
