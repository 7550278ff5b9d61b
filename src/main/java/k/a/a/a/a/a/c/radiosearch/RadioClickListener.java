/*
 * Click listener bound to one radio search fragment; a click ignores the view and calls the static
 * refreshFragment with that fragment.
 */
package k.a.a.a.a.a.c.radiosearch;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.search.radio.SearchRadioFragment;

public final class RadioClickListener implements View.OnClickListener {
    public final SearchRadioFragment fragment;

    public RadioClickListener(SearchRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SearchRadioFragment.refreshFragment(fragment);
    }
}
