/*
 * Names the two sort keys for downloads and converts between them and the int codes of
 * DownloadConstant$DownloadOrder. toSortType reads the key out of an order code, and toOrder moves
 * an order code onto a chosen key; both compare against DownloadOrder.getValue(), so they follow
 * that enum's codes.
 */
package fm.welvilin.audio.radio.podcast.data.store.download;

public enum DownloadConstant$DownloadSortType {
    DOWNLOAD_TIME(1),
    RELEASE_TIME(2);
    
    public static final Companion Companion = new Companion();
    public final int value;

    DownloadConstant$DownloadSortType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only order codes 1 and 2 map to DOWNLOAD_TIME; every other int, including 3, 4, 0 or an
         * unknown code, maps to RELEASE_TIME.
         */
        public final DownloadConstant$DownloadSortType toSortType(int orderValue) {
            if (orderValue == DownloadConstant$DownloadOrder.DOWNLOAD_TIME_ACS.getValue() || orderValue == DownloadConstant$DownloadOrder.DOWNLOAD_TIME_DESC.getValue()) {
                return DownloadConstant$DownloadSortType.DOWNLOAD_TIME;
            }
            return DownloadConstant$DownloadSortType.RELEASE_TIME;
        }

        /* Keeps the direction of the given order but moves it onto the given sort type. */
        public final DownloadConstant$DownloadOrder toOrder(DownloadConstant$DownloadSortType sortType, int order) {
            // Any sortType other than DOWNLOAD_TIME, null included, takes the release-time branch.
            // Example: toOrder(DOWNLOAD_TIME, 4) gives DOWNLOAD_TIME_ACS.
            if (sortType == DownloadConstant$DownloadSortType.DOWNLOAD_TIME) {
                if (order == DownloadConstant$DownloadOrder.RELEASE_TIME_ACS.getValue()) {
                    return DownloadConstant$DownloadOrder.DOWNLOAD_TIME_ACS;
                }
                // A code already on the download key passes through fromValue, so 1 stays
                // DOWNLOAD_TIME_DESC, but an unknown code such as 9 comes back as RELEASE_TIME_ACS
                // even here.
                return order == DownloadConstant$DownloadOrder.RELEASE_TIME_DESC.getValue() ? DownloadConstant$DownloadOrder.DOWNLOAD_TIME_DESC : DownloadConstant$DownloadOrder.Companion.fromValue(Integer.valueOf(order));
            } else if (order == DownloadConstant$DownloadOrder.DOWNLOAD_TIME_ACS.getValue()) {
                return DownloadConstant$DownloadOrder.RELEASE_TIME_ACS;
            } else {
                // Mirror of the branch above: 1 becomes RELEASE_TIME_DESC, while 3 and 4 come back
                // from fromValue as they are.
                return order == DownloadConstant$DownloadOrder.DOWNLOAD_TIME_DESC.getValue() ? DownloadConstant$DownloadOrder.RELEASE_TIME_DESC : DownloadConstant$DownloadOrder.Companion.fromValue(Integer.valueOf(order));
            }
        }
    }

    /** Kotlin callers cannot reach the Companion field's methods: the same mappings as statics. */
    public static DownloadConstant$DownloadSortType toSortType(int orderValue) {
        return Companion.toSortType(orderValue);
    }

    public static DownloadConstant$DownloadOrder toOrder(DownloadConstant$DownloadSortType sortType, int order) {
        return Companion.toOrder(sortType, order);
    }
}
