/*
 * Long-click listener that delegates to the fragment's onAddToPlaylistClick and returns its
 * result, which tells Android whether the long click was consumed.
 */
package app.welvilin.player.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

public final class FragmentLongClickHandler implements View.OnLongClickListener {
    private final WelvilinNewPlayerFragment fragment;

    public FragmentLongClickHandler(WelvilinNewPlayerFragment welvilinNewPlayerFragment) {
        fragment = welvilinNewPlayerFragment;
    }

    public final boolean onLongClick(View view) {
        return fragment.onAddToPlaylistClick(view);
    }
}
