/*
 * Report item for radio playback, naming the item by the eid key.
 */
package app.report;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RadioPlayReportData extends ReportData {
    @SerializedName("eid")
    public String eid;

    /**
     * Two instances are equal when they are identical, or when they are of the same class and
     * their eids match null-safely; the constant hash code never conflicts with that.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof RadioPlayReportData) && Intrinsics.areEqual((Object) this.eid, (Object) ((RadioPlayReportData) obj).eid));
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "RadioPlayReportData(eid=null)";
    }

    protected RadioPlayReportData() {
        super(null);
    }
}
