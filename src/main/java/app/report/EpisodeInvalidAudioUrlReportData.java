/*
 * Immutable report item recording an episode id and the audio url found for it, with the item type
 * episode_invalid_audio_url. Both fields are required at construction and drive equals, hashCode
 * and toString.
 */
package app.report;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeInvalidAudioUrlReportData extends ReportData {
    @SerializedName("eid")
    public final String eid;
    @SerializedName("url")
    public final String url;

    /**
     * Passes the fixed item type up first, then rejects a null eid or url with the Kotlin
     * parameter check before assigning.
     */
    public EpisodeInvalidAudioUrlReportData(String eid, String url) {
        super("episode_invalid_audio_url");
        Intrinsics.checkParameterIsNotNull(eid, "eid");
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.eid = eid;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EpisodeInvalidAudioUrlReportData) {
                EpisodeInvalidAudioUrlReportData episodeInvalidAudioUrlReportData = (EpisodeInvalidAudioUrlReportData) obj;
                if (Intrinsics.areEqual((Object) this.eid, (Object) episodeInvalidAudioUrlReportData.eid) && Intrinsics.areEqual((Object) this.url, (Object) episodeInvalidAudioUrlReportData.url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines as hash(eid) * 31 + 0 + hash(url), treating null as 0. For example, hashes 2 and 5
     * give 2 * 31 + 5 = 67.
     */
    @Override
    public final int hashCode() {
        String str = this.eid;
        int i = 0;
        int hashCode = ((str != null ? str.hashCode() : 0) * 31) + 0;
        str = this.url;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        // Produces text such as EpisodeInvalidAudioUrlReportData(eid=e1, url=u1) from the current
        // field values.
        StringBuilder stringBuilder = new StringBuilder("EpisodeInvalidAudioUrlReportData(eid=");
        stringBuilder.append(this.eid);
        stringBuilder.append(", url=");
        stringBuilder.append(this.url);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
