/*
 * Sends every click it receives to ChannelBaseFragment.onRetryClick with the clicked view. It
 * keeps a reference to the fragment and nothing else.
 */
package app.ui.channel.listener;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseFragment;

public final class ChannelFragmentClickListener implements View.OnClickListener {

    private final ChannelBaseFragment fragment;

    public ChannelFragmentClickListener(ChannelBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onRetryClick(view);
    }
}
