package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;

import purchase.PurchaseListState;
import o3.a.i0.g;
import p3.u.b.p;

public final class EpisodeAdapterConsumer<T> implements g {

    public final DownloadedTagFragment fragment;
    public EpisodeAdapterConsumer(DownloadedTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object t) {
        // Each emission replaces the adapter's purchase list state with the new one.
        PurchaseListState it = (PurchaseListState) t;
        EpisodeAdapter adapter = fragment.getDownloadEpisodeAdapter();
        p.a(it, "it");
        adapter.setPurchasesListState(it);
    }
}
