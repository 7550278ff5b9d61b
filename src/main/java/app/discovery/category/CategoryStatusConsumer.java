/*
 * Consumer for SubscribedChannelStatus updates. It passes the status's cids to the channel
 * adapter's updateSubscribedIds, reaching the adapter through the static getChannelAdapter on the
 * activity captured at construction, so the category list shows current subscriptions.
 */
package app.discovery.category;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.discovery.category.channel.CategoryChannelsActivity;

import io.reactivex.functions.Consumer;

public final class CategoryStatusConsumer<T> implements Consumer {
    public final CategoryChannelsActivity activity;

    public CategoryStatusConsumer(CategoryChannelsActivity categoryChannelsActivity) {
        this.activity = categoryChannelsActivity;
    }

    @Override
    public void accept(Object object) {
        SubscribedChannelStatus subscribedChannelStatus = (SubscribedChannelStatus) object;
        CategoryChannelsActivity.getChannelAdapter(this.activity).updateSubscribedIds(subscribedChannelStatus.getCids());
    }
}
