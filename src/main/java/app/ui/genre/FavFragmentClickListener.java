/*
 * Forwards any view click to the static RadioFavFragment.handleClick for the fragment given at
 * construction, ignoring which view was clicked.
 */
package app.ui.genre;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.radio.RadioFavFragment;

public final class FavFragmentClickListener implements View.OnClickListener {

    public final RadioFavFragment fragment;

    public FavFragmentClickListener(RadioFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RadioFavFragment.handleClick(fragment);
    }
}
