/*
 * RxJava consumer that delivers purchase state to the search fragment: each item is cast to
 * PurchaseListState and passed to onPurchaseState.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import io.reactivex.functions.Consumer;

import purchase.PurchaseListState;

public final class ItemConsumer implements Consumer {
    private final SearchEpisodesFragment fragment;

    public ItemConsumer(SearchEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object item) throws Exception {
        fragment.onPurchaseState((PurchaseListState) item);
    }
}
