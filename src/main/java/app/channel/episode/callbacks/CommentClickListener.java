/*
 * Click handler that opens the filter popup on the channel episode fragment. It passes the view
 * captured at construction and the clicked view to showFilterPopup.
 */
package app.channel.episode.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CommentClickListener implements View.OnClickListener {
    public final ChannelEpisodeFragment fragment;
    public final View view;

    public CommentClickListener(ChannelEpisodeFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        ChannelEpisodeFragment fragment = this.fragment;
        View view = this.view;
        // The clicked view must be non-null; a null view throws before the popup is shown.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        ChannelEpisodeFragment.showFilterPopup(fragment, view, it);
    }
}
