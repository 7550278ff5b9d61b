/*
 * Lists the four sort orders for downloads, each pairing a sort key (download time or release
 * time) with a direction and carrying a stored int from 1 to 4. fromValue matches on that stored
 * int, while next() switches on ordinal(), so next() depends on the declaration order of the
 * constants.
 */
package fm.welvilin.audio.radio.podcast.data.store.download;

public enum DownloadConstant$DownloadOrder {
    DOWNLOAD_TIME_DESC(1),
    DOWNLOAD_TIME_ACS(2),
    RELEASE_TIME_DESC(3),
    RELEASE_TIME_ACS(4);
    
    public static final Companion Companion = new Companion();
    /**
     * Stored code for the order; toSortType and toOrder in DownloadConstant$DownloadSortType
     * compare order ints against these values.
     */
    public final int value;

    DownloadConstant$DownloadOrder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /* Switches between the descending and ascending order of the same sort key. */
    public final DownloadConstant$DownloadOrder next() {
        // Declaration order decides the result: ordinal 0 gives DOWNLOAD_TIME_ACS and ordinal 1
        // gives DOWNLOAD_TIME_DESC.
        int ordinal = ordinal();
        if (ordinal == 0) {
            return DOWNLOAD_TIME_ACS;
        }
        if (ordinal != 1) {
            // Ordinal 3 (RELEASE_TIME_ACS) gives RELEASE_TIME_DESC, and the one remaining case,
            // ordinal 2, gives RELEASE_TIME_ACS.
            return ordinal != 3 ? RELEASE_TIME_ACS : RELEASE_TIME_DESC;
        }
        return DOWNLOAD_TIME_DESC;
    }

    public static final class Companion {
        private Companion() {
        }

        /* A null or unknown value falls back to RELEASE_TIME_ACS. */
        public final DownloadConstant$DownloadOrder fromValue(Integer value) {
            // Values 1, 2 and 3 are checked in turn; 4 is never compared and is reached only
            // through the final return, as are 0, 9 and null.
            if (value != null) {
                DownloadConstant$DownloadOrder downloadConstant$DownloadOrder = DownloadConstant$DownloadOrder.DOWNLOAD_TIME_DESC;
                if (value.intValue() == downloadConstant$DownloadOrder.getValue()) {
                    return DownloadConstant$DownloadOrder.DOWNLOAD_TIME_DESC;
                }
            }
            if (value != null) {
                DownloadConstant$DownloadOrder downloadConstant$DownloadOrder2 = DownloadConstant$DownloadOrder.DOWNLOAD_TIME_ACS;
                if (value.intValue() == downloadConstant$DownloadOrder2.getValue()) {
                    return DownloadConstant$DownloadOrder.DOWNLOAD_TIME_ACS;
                }
            }
            if (value != null) {
                DownloadConstant$DownloadOrder downloadConstant$DownloadOrder3 = DownloadConstant$DownloadOrder.RELEASE_TIME_DESC;
                if (value.intValue() == downloadConstant$DownloadOrder3.getValue()) {
                    return DownloadConstant$DownloadOrder.RELEASE_TIME_DESC;
                }
            }
            return DownloadConstant$DownloadOrder.RELEASE_TIME_ACS;
        }
    }

    /** Kotlin callers cannot reach the Companion field's methods: the same lookup as a static. */
    public static DownloadConstant$DownloadOrder fromValue(Integer value) {
        return Companion.fromValue(value);
    }
}
