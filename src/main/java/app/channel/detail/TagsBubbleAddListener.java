/*
 * Bubble listener in which only a tap does work. A tap reads the channel's stored tag names,
 * appends the tapped text, and splits the result into names to add through storeHelper4.addTags
 * and names to drop through removeTags. Long clicks and the add button do nothing.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.base.bubble.BubbleLayout;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingTagsActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import app.ui.bubble.BubbleTextProvider;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TagsBubbleAddListener implements BubbleLayout.BubbleListener {

    /**
     * The Activity.
     */
    public final ChannelSettingTagsActivity activity;

    /**
     * Instantiates a new Tags bubble add listener.
     *
     * @param activity the activity
     */
    public TagsBubbleAddListener(ChannelSettingTagsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onBubbleSelected(BubbleTextProvider bubbleTextProvider) {
        // Both guards run before any database read, so a tap with no root store copy, or with the
        // channel missing from selectedTags, touches no tags.
        if (ChannelSettingTagsActivity.getRootStoreCopy(activity) == null) {
            return;
        }
        if (!activity.selectedTags.contains(activity.channelId)) {
            ChannelSettingTagsActivity.showMessageDialog(activity, activity.getString(R.string.ade));
            return;
        }
        // blockingGet holds the calling thread until every stored row has been mapped to its
        // tagName and collected into a list.
        List currentTags = (List) Observable.fromIterable(activity.dbHelper.getTagDao().getChannelTags(activity.channelId)).map(ChannelItemValueMapper.instance).toList().blockingGet();
        ArrayList<String> mergedTags = new ArrayList<>();
        mergedTags.addAll(currentTags);
        mergedTags.add(bubbleTextProvider.getBubbleText());
        if (currentTags != null && currentTags.size() > 0) {
            if (mergedTags.size() <= 0) {
                activity.removeTags(currentTags);
            } else {
                // Tags not yet stored are added, stored tags left unmatched are removed
                ArrayList<String> addedTags = new ArrayList<>();
                ArrayList<String> removedTags = new ArrayList<>();
                removedTags.addAll(currentTags);
                // List.remove drops one match per call. With stored [news, tech] and bubble music,
                // news and tech cancel out, so addedTags is [music] and removedTags is empty. A
                // bubble equal to a stored tag finds no match left and also lands in addedTags.
                for (String tag : mergedTags) {
                    if (!removedTags.remove(tag)) {
                        addedTags.add(tag);
                    }
                }
                activity.storeHelper4.addTags(activity.channelId, addedTags);
                activity.removeTags(removedTags);
            }
        } else {
            // With no stored tags, mergedTags holds only the bubble text, so that single name is
            // added.
            activity.storeHelper4.addTags(activity.channelId, mergedTags);
        }

    }

    @Override
    public void onBubbleLongClicked(BubbleTextProvider bubbleTextProvider) {

        // nothing to do here in add
    }

    @Override
    public void onAddClicked() {
        // noop in this implementation
    }


}
