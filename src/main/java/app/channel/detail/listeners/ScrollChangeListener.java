/*
 * Scroll listener for a NestedScrollView that forwards each scroll change to the fragment's
 * onDetailScrolled. It passes the scroll view, then the current x and y, then the previous x and
 * y, as NestedScrollView supplies them.
 */
package app.channel.detail.listeners;

import androidx.core.widget.NestedScrollView;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;

public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    private final ChannelDetailFragment fragment;

    public ScrollChangeListener(ChannelDetailFragment channelDetailFragment) {
        this.fragment = channelDetailFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        this.fragment.onDetailScrolled(nestedScrollView, i, i2, i3, i4);
    }
}
