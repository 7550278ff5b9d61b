/*
 * Bubble listener for the tag activity. A tap passes the bubble text to storeHelper4.updateTag for
 * the current channel, a long click calls showEditTagFragment with that text, and the add button
 * calls it with null.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.base.bubble.BubbleLayout;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingTagsActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import app.ui.bubble.BubbleTextProvider;

public class TagsBubbleClearListener implements BubbleLayout.BubbleListener {

    /**
     * The Activity.
     */
    public final ChannelSettingTagsActivity activity;

    /**
     * Instantiates a new Tags bubble clear listener.
     *
     * @param activity the activity
     */
    public TagsBubbleClearListener(ChannelSettingTagsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onBubbleSelected(BubbleTextProvider bubbleTextProvider) {
        activity.storeHelper4.updateTag(activity.channelId, bubbleTextProvider.getBubbleText());
    }

    @Override
    public void onBubbleLongClicked(BubbleTextProvider bubbleTextProvider) {
        ChannelSettingTagsActivity.showEditTagFragment(activity, bubbleTextProvider.getBubbleText());
    }

    @Override
    public void onAddClicked() {
        // Uses the same gates as a tap in TagsBubbleAddListener, but checks getRootStore rather
        // than getRootStoreCopy. A channel missing from selectedTags gets the R.string.ade message
        // instead.
        if (ChannelSettingTagsActivity.getRootStore(activity) == null) {
            return;
        }
        if (activity.selectedTags.contains(activity.channelId)) {
            ChannelSettingTagsActivity.showEditTagFragment(activity, null);
        } else {
            ChannelSettingTagsActivity.showMessageDialog(activity, activity.getString(R.string.ade));
        }

    }
}
