/*
 * Stateless RxJava predicate that lets a DownloadBatch through only when
 * EpisodeDownloadController.hasEpisodes returns true for it; the single INSTANCE is shared.
 */
package app.data;

public final class EntryValidPredicate implements io.reactivex.functions.Predicate {
    public static final EntryValidPredicate INSTANCE = new EntryValidPredicate();

    private EntryValidPredicate() {}

    @Override
    public final boolean test(Object downloadBatch) throws Exception {
        return EpisodeDownloadController.hasEpisodes((EpisodeDownloadController.DownloadBatch) downloadBatch);
    }
}
