package unnamed;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.community.TopicDetailFragment;

import app.deeplink.RouteLauncher;

/**
 * Clicks on the header of a topic's post list: kind 0 is the sort button (hottest or newest
 * first), kind 1 the "more" link of the topic's live rooms, which opens the live rooms screen.
 */
public final class TopicHeaderClickListener implements View.OnClickListener {
    public final int kind;
    public final TopicDetailFragment fragment;

    public TopicHeaderClickListener(int kind, TopicDetailFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.showSortDialog();
        } else {
            RouteLauncher.openLiveRooms();
        }
    }
}
