/*
 * Report item naming one played episode by the eid key.
 */
package app.report;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodePlayReportData extends ReportData {
    @SerializedName("eid")
    public String eid;

    /**
     * Equal for the same instance, or for another instance of this class whose eid matches
     * null-safely; the constant hashCode agrees with that.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof EpisodePlayReportData) && Intrinsics.areEqual((Object) this.eid, (Object) ((EpisodePlayReportData) obj).eid));
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "EpisodePlayReportData(eid=null)";
    }

    protected EpisodePlayReportData() {
        super(null);
    }
}
