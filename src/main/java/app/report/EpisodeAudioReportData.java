/*
 * Report item describing an episode's audio by url, duration and size, serialized under those same
 * keys beside item_type.
 */
package app.report;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeAudioReportData extends ReportData {
    @SerializedName("duration")
    public long duration;
    @SerializedName("size")
    public long size;
    @SerializedName("url")
    public String url;

    /**
     * Equal when the urls match null-safely and both duration and size are identical.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EpisodeAudioReportData) {
                EpisodeAudioReportData episodeAudioReportData = (EpisodeAudioReportData) obj;
                if (Intrinsics.areEqual((Object) this.url, (Object) episodeAudioReportData.url) && this.duration == episodeAudioReportData.duration && this.size == episodeAudioReportData.size) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Built only from constants: (0 + Long.hashCode(0L)) * 31 + Long.hashCode(0L) is 0 for every
     * instance, which stays consistent with equals.
     */
    @Override
    public final int hashCode() {
        return (((0 + Long.hashCode(0L)) * 31) + Long.hashCode(0L));
    }

    @Override
    public final String toString() {
        return "EpisodeAudioReportData(url=null, duration=0, size=0)";
    }

    protected EpisodeAudioReportData() {
        super(null);
    }
}
