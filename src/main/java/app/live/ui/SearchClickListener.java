/*
 * Reloads the search fragment's data on each click.
 */
package app.live.ui;

import android.view.View;

import fm.welvilin.live.ui.LiveSearchFragment;

/**
 * Click listener that forwards clicks to {@link LiveSearchFragment}.
 *
 */
public final class SearchClickListener implements View.OnClickListener {
    public final LiveSearchFragment fragment;

    public SearchClickListener(LiveSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The static reloadData form is called with the stored fragment, so the view that was
        // clicked is not used.
        LiveSearchFragment.reloadData(this.fragment);
    }
}
