/*
 * Long-click listener that delegates to the fragment's onPlaylistClick and returns its result,
 * which tells Android whether the long click was consumed.
 */
package app.welvilin.player.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

public final class FragmentLongClickListener implements View.OnLongClickListener {
    private final WelvilinNewPlayerFragment fragment;
    public FragmentLongClickListener(WelvilinNewPlayerFragment welvilinNewPlayerFragment) {
        fragment = welvilinNewPlayerFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        return fragment.onPlaylistClick(view);
    }
}
