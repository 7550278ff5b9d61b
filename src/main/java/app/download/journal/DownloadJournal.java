package app.download.journal;

import app.cache3.JournalManager;

import fm.welvilin.download.local.DownloadPreference;

import java.io.FilenameFilter;

import p3.Metadata;
import p3.u.b.Intrinsics;

@Metadata(
        d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\0 \u000f2\u00020\u0001:\u0001\u000fB\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\b\u0010\t\u001a\u00020\nH\u0014J\b\u0010\u000b\u001a\u00020\u0005H\u0014J\u0010\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\nH\u0014R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\u0010",
        d2 = {"Lfm/welvilin/utils/DownloadJournal;", "Lfm/welvilin/utils/common/BaseJournal;", "preferences", "Lfm/welvilin/download/local/DownloadPreference;", "journalPath", "", "(Lfm/welvilin/download/local/DownloadPreference;Ljava/lang/String;)V", "getPreferences", "()Lfm/welvilin/download/local/DownloadPreference;", "getRecordTimestamp", "", "journalSuffix", "setRecordTimestamp", "", "timestamp", "Companion", "download_release"},
        mv = {1, 1, 16}
)
public final class DownloadJournal extends JournalManager {

    public static final DownloadJournal Companion = null;
    public static final FilenameFilter FILTER = Filter.INSTANCE;
    public final DownloadPreference preferences;

    public DownloadJournal(DownloadPreference downloadPreference, String journalPath) {
        super(journalPath);
        Intrinsics.d(downloadPreference, "preferences");
        Intrinsics.d(journalPath, "journalPath");
        this.preferences = downloadPreference;
    }

    @Override
    public String journalSuffix() {
        String str = "dj";
        return str;
    }

    @Override
    public long getRecordTimestamp() {
        DownloadPreference preferences = this.preferences;
        Long timestamp = (Long) preferences.recordTimestampDelegate.getValue(preferences, DownloadPreference.properties[2]);
        return timestamp != null ? timestamp.longValue() : 0L;
    }

    @Override
    public void setRecordTimestamp(long j) {
        DownloadPreference preferences = this.preferences;
        Long timestamp = j;
        preferences.recordTimestampDelegate.setValue(preferences, DownloadPreference.properties[2], timestamp);
    }
}
