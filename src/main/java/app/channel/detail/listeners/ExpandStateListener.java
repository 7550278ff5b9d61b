/*
 * Forwards expand-state changes of an ExpandableTextView to the static
 * ChannelDetailFragment.onExpandStateChanged. It holds no state, so it is used through the single
 * INSTANCE.
 */
package app.channel.detail.listeners;

import android.widget.TextView;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;
import fm.welvilin.audio.radio.podcast.ui.views.ExpandableTextView;

public final class ExpandStateListener implements ExpandableTextView.OnExpandStateChangeListener {
    /**
     * The private constructor makes this the only instance that can exist.
     */
    public static final ExpandStateListener INSTANCE = new ExpandStateListener();

    private ExpandStateListener() {
    }

    @Override
    public final void onExpandStateChanged(TextView textView, boolean z) {
        ChannelDetailFragment.onExpandStateChanged(textView, z);
    }
}
