package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;

import o3.a.i0.g;

public final class SearchLoadErrorConsumer implements g {

    /**
     * One shared instance, since it holds no state; errors go to a static method.
     */
    public static final SearchLoadErrorConsumer instance = new SearchLoadErrorConsumer();

    private SearchLoadErrorConsumer() {
    }

    @Override
    public final void accept(Object object) throws Exception {
        SearchActivity.logThrowable((Throwable) object);
    }
}
