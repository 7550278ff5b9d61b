/*
 * Wraps a SearchActivityCallback2 as a Runnable so it can be posted or scheduled; each run calls
 * the callback's execute once.
 */
package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchActivityCallback2;

public final class SearchActivityRunnable implements Runnable {

    private final SearchActivityCallback2 callback;

    public SearchActivityRunnable(SearchActivityCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.execute();
    }
}
