/*
 * A long-click listener bound to a player fragment. The fragment's onTitleLongClick handles the
 * click, and its return value tells Android whether the long click was consumed.
 */
package app.welvilin.player.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

public final class FragmentLongClickListener2 implements View.OnLongClickListener {
    
    private final WelvilinNewPlayerFragment fragment;

    public FragmentLongClickListener2(WelvilinNewPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.fragment.onTitleLongClick(view);
    }
}
