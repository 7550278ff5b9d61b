/*
 * Consumer that casts each loaded CategoryChannelRequest, checks it with
 * Intrinsics.checkExpressionValueIsNotNull under the label "it", and hands it with the captured
 * activity to the static CategoryChannelsActivity.onCategoryChannelsLoaded.
 */
package app.discovery.category;

import app.cache.category.CategoryChannelRequest;

import fm.welvilin.audio.radio.podcast.ui.discovery.category.channel.CategoryChannelsActivity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryChannelConsumer<T> implements Consumer {
    public final CategoryChannelsActivity activity;

    public CategoryChannelConsumer(CategoryChannelsActivity categoryChannelsActivity) {
        this.activity = categoryChannelsActivity;
    }

    @Override
    public void accept(Object object) {
        CategoryChannelRequest categoryChannelRequest = (CategoryChannelRequest) object;
        CategoryChannelsActivity categoryChannelsActivity = this.activity;
        // A null request stops here with an exception and never reaches the activity.
        Intrinsics.checkExpressionValueIsNotNull((Object) categoryChannelRequest, "it");
        CategoryChannelsActivity.onCategoryChannelsLoaded(categoryChannelsActivity, categoryChannelRequest);
    }
}
