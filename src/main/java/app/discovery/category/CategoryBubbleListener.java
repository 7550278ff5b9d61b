/*
 * Opens a channel list for the SubCategory chosen from the bubbles on the category channels
 * screen. Add and long-click events are ignored.
 */
package app.discovery.category;

import app.deeplink.RouteLauncher;
import app.ui.bubble.BubbleTextProvider;

import fm.welvilin.audio.radio.podcast.data.model.SubCategory;
import fm.welvilin.audio.radio.podcast.ui.base.bubble.BubbleLayout;
import fm.welvilin.audio.radio.podcast.ui.discovery.category.channel.CategoryChannelsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryBubbleListener implements BubbleLayout.BubbleListener {
    public final CategoryChannelsActivity activity;

    @Override
    public void onAddClicked() {
    }

    @Override
    public void onBubbleLongClicked(BubbleTextProvider bubbleTextProvider) {
    }

    public CategoryBubbleListener(CategoryChannelsActivity categoryChannelsActivity) {
        this.activity = categoryChannelsActivity;
    }

    @Override
    public void onBubbleSelected(BubbleTextProvider bubbleTextProvider) {
        SubCategory subCategory = (SubCategory) bubbleTextProvider;
        if (subCategory != null) {
            // When the activity's categoryId is exactly "105", the audiobook channel screen opens
            // without a country. Any other id, including null, falls through to the category
            // channel screen, which also receives the activity's country.
            if (Intrinsics.areEqual((Object) this.activity.categoryId, (Object) "105")) {
                RouteLauncher.openAudiobookChannel(subCategory.getId(), subCategory.getName(), this.activity.sourceFrom);
                return;
            }
            RouteLauncher.openCategoryChannel(subCategory.getId(), subCategory.getName(), this.activity.country, this.activity.sourceFrom);
        }
    }
}
