package app.discovery.category;

import app.cache.category.CategoryChannelRequest;

import fm.welvilin.audio.radio.podcast.ui.discovery.category.channel.CategoryChannelsActivity;

import o3.a.i0.Consumer;

import p3.u.b.Intrinsics;

/**
 * Delivers each loaded CategoryChannelRequest unchanged to the activity's load handler. A value of
 * any other type fails with ClassCastException.
 */
public final class CategoryChannelConsumer<T> implements Consumer {
    public final CategoryChannelsActivity activity;

    public CategoryChannelConsumer(CategoryChannelsActivity categoryChannelsActivity) {
        this.activity = categoryChannelsActivity;
    }

    @Override
    public void accept(Object object) {
        CategoryChannelRequest categoryChannelRequest = (CategoryChannelRequest) object;
        CategoryChannelsActivity categoryChannelsActivity = this.activity;
        Intrinsics.a((Object) categoryChannelRequest, "it");
        CategoryChannelsActivity.onCategoryChannelsLoaded(categoryChannelsActivity, categoryChannelRequest);
    }
}
