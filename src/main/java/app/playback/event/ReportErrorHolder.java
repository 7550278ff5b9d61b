/*
 * Mutable holder for error report data whose string form is that of the data, so toString throws
 * NullPointerException when errorData is null.
 */
package app.playback.event;

import fm.welvilin.audio.radio.podcast.data.model.ReportErrorData;

public class ReportErrorHolder {
    public ReportErrorData errorData;

    public ReportErrorHolder(ReportErrorData errorData) {
        this.errorData = errorData;
    }

    @Override
    public String toString() {
        return errorData.toString();
    }
}
