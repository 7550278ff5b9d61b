package fm.welvilin.audio.radio.podcast.data.worker.download;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;

import o3.a.i0.j;

import p3.u.b.p;

public final class EmptyCountPredicate<T> implements j {
    public static final EmptyCountPredicate INSTANCE = new EmptyCountPredicate<>();

    @Override
    public boolean test(Object o) {
        DownloadEpisodes downloadEpisodes = (DownloadEpisodes) o;
        p.d(downloadEpisodes, "it");
        // True only when count, given AutoDownloadWorker.excludedTypes (2 and 6), returns zero.
        return downloadEpisodes.count(AutoDownloadWorker.excludedTypes) == 0;
    }
}
