/*
 * Runnable that scrolls the detail fragment's recycler view by an amount based on the given text
 * view's screen position, then logs a comment-click analytics event. Nothing happens when the text
 * view is null.
 */
package app.channel.episode.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CommentScrollTask implements Runnable {
    public final EpisodeDetailBottomFragment fragment;
    public final TextView textView;

    public CommentScrollTask(EpisodeDetailBottomFragment fragment, TextView view) {
        this.fragment = fragment;
        this.textView = view;
    }

    @Override
    public final void run() {
        if(this.textView != null) {
            int[] location = new int[2];
            // location[1] is the view's top on the screen, not within the list. The scroll
            // distance is that top minus the view's height, so a top of 900 and a height of 100
            // scroll the list 800 pixels.
            this.textView.getLocationOnScreen(location);
            View contentView = this.fragment.rootView;
            // The root view must exist by now; a null root throws instead of scrolling.
            if(contentView == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // scroll so that the comment view reaches the top of the list
            ((RecyclerView)contentView.findViewById(fm.welvilin.audio.radio.podcast.R.id.recyclerView)).smoothScrollBy(0, location[1] - this.textView.getHeight());
            this.fragment.analytics.analytics.logEvent("user_action", "comment_click", "episode_drawer");
        }

    }
}
