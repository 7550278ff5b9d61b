/*
 * Report item carrying a channel id and a color, which Gson writes under the keys cid and color
 * next to the inherited item_type.
 */
package app.report;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelCoverColorReportData extends ReportData {
    @SerializedName("cid")
    public String cid;
    @SerializedName("color")
    public String color;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChannelCoverColorReportData) {
                ChannelCoverColorReportData channelCoverColorReportData = (ChannelCoverColorReportData) obj;
                if (Intrinsics.areEqual((Object) null, (Object) channelCoverColorReportData.cid) && Intrinsics.areEqual((Object) null, (Object) channelCoverColorReportData.color)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * A constant hash puts every instance in one bucket, which can never contradict equals.
     */
    @Override
    public final int hashCode() {
        return 0;
    }

    /**
     * Returns fixed text instead of reading the fields.
     */
    @Override
    public final String toString() {
        return "ChannelCoverColorReportData(cid=null, color=null)";
    }

    protected ChannelCoverColorReportData() {
        super(null);
    }
}
