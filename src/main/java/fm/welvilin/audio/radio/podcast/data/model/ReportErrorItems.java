/*
 * Collects ReportErrorData records into one list, serialized under "records". Items are only
 * appended or cleared and are never deduplicated.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReportErrorItems {

    @SerializedName("records")
    public final List<ReportErrorData> mItems = new ArrayList<>();

    public ReportErrorItems(List<ReportErrorData> data) {
        addAll(data);
    }

    public void addAll(ReportErrorItems c) {
        // Adding a collection to itself is skipped, so mItems is never appended with its own
        // contents.
        if (c == this) {
            return;
        }

        mItems.addAll(c.mItems);
    }

    public void addAll(List<ReportErrorData> data) {
        mItems.addAll(data);
    }

    public void addReportErrorData(ReportErrorData reportData) {
        mItems.add(reportData);
    }

    public void clear() {
        mItems.clear();
    }

    public int size() {
        return mItems.size();
    }

}
