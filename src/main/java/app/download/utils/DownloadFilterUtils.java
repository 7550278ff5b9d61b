/*
 * Turns a download-list filter code into the text that analytics logs, using one static switch
 * with no state.
 */
package app.download.utils;

import app.channel.episode.callbacks.FilterPopupWindow;

/**
 * The analytics value of a downloaded list's filter (FilterPopupWindow's FILTER_* values).
 */
public final class DownloadFilterUtils {
    private DownloadFilterUtils() {
    }

    /**
     * Unknown codes are not rejected: the default branch logs the number itself, so 7 becomes "7"
     * and the result is never null.
     */
    public static String toLogValue(int filter) {
        switch (filter) {
            case FilterPopupWindow.FILTER_ALL:
                return "all";
            case FilterPopupWindow.FILTER_UN_PLAYED:
                return "unplayed";
            case FilterPopupWindow.FILTER_DOWNLOADED:
                return "downloaded";
            default:
                return String.valueOf(filter);
        }
    }
}
