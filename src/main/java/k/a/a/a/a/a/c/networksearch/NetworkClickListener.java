/*
 * Click listener bound to one networks search fragment; a click on any view calls the static
 * restartSearch with that fragment.
 */
package k.a.a.a.a.a.c.networksearch;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.search.network.SearchNetworksFragment;

public final class NetworkClickListener implements View.OnClickListener {
    public final SearchNetworksFragment fragment;

    public NetworkClickListener(SearchNetworksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SearchNetworksFragment.restartSearch(fragment);
    }
}
