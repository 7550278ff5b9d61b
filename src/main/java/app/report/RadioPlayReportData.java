package app.report;

import d.k.e.z.b;

import kotlin.jvm.internal.Intrinsics;

public final class RadioPlayReportData extends ReportData {
    @b("eid")
    public String eid;

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof RadioPlayReportData) && Intrinsics.areEqual((Object) null, (Object) ((RadioPlayReportData) obj).eid));
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "RadioPlayReportData(eid=null)";
    }

    /**
     * Same shape as EpisodePlayReportData: one eid field and a null item type.
     */
    protected RadioPlayReportData() {
        super(null);
    }
}
