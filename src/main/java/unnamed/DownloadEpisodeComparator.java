/*
 * Four shared instances cover ascending and descending order on the update and download
 * timestamps. The descending ones swap which argument is read into left and right instead of
 * negating the result.
 */
package unnamed;

import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode;

import java.util.Comparator;

/**
 * Orders episodes by update or download timestamp; a missing episode counts as timestamp 0.
 */
public final class DownloadEpisodeComparator<T> implements Comparator<DownloadEpisode> {
    /**
     * Mode 0 puts smaller update timestamps first; the other three constants follow the same
     * numbering for the remaining orders.
     */
    public static final DownloadEpisodeComparator BY_UPDATE_ASC = new DownloadEpisodeComparator<>(0);
    public static final DownloadEpisodeComparator BY_UPDATE_DESC = new DownloadEpisodeComparator<>(1);
    public static final DownloadEpisodeComparator BY_DOWNLOAD_ASC = new DownloadEpisodeComparator<>(2);
    public static final DownloadEpisodeComparator BY_DOWNLOAD_DESC = new DownloadEpisodeComparator<>(3);
    public final int mode;

    public DownloadEpisodeComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(DownloadEpisode first, DownloadEpisode second) {
        switch (mode) {
            case 0: {
                long left = first != null ? first.getUpdateTimestamp() : 0L;
                long right = second != null ? second.getUpdateTimestamp() : 0L;
                // Compares explicitly rather than subtracting, since a long difference narrowed to
                // int could lose its sign; e.g. left 5 and right 9 give -1.
                return left < right ? -1 : left == right ? 0 : 1;
            }
            case 1: {
                // The arguments are swapped, so for first 5 and second 9 the result is 1 and the
                // larger timestamp sorts first.
                long left = second != null ? second.getUpdateTimestamp() : 0L;
                long right = first != null ? first.getUpdateTimestamp() : 0L;
                return left < right ? -1 : left == right ? 0 : 1;
            }
            case 2: {
                long left = first != null ? first.getDownloadTimestamp() : 0L;
                long right = second != null ? second.getDownloadTimestamp() : 0L;
                return left < right ? -1 : left == right ? 0 : 1;
            }
            case 3: {
                // Same swap as mode 1, applied to download timestamps; any mode above 3 throws a
                // NullPointerException.
                long left = second != null ? second.getDownloadTimestamp() : 0L;
                long right = first != null ? first.getDownloadTimestamp() : 0L;
                return left < right ? -1 : left == right ? 0 : 1;
            }
            default: {
                throw null;
            }
        }
    }
}
