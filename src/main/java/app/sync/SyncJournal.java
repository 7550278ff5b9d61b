/*
 * JournalManager subclass for sync journals. It keeps the last record timestamp in
 * PreferencesManager and names its journal files with the sj suffix, which the shared filter
 * matches.
 */
package app.sync;

import app.cache3.JournalManager;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;

import java.io.FilenameFilter;

import kotlin.jvm.internal.Intrinsics;

public final class SyncJournal extends JournalManager {
    public static final SyncJournal Companion = null;
    /**
     * Accepts any name containing sj anywhere, so both a.sj and sjx.log pass.
     */
    public static final FilenameFilter journalFilter = SyncJournalFilter.INSTANCE;
    public final PreferencesManager preferences;

    /**
     * Both arguments must be non-null; preferences is kept for the timestamp getter and setter.
     */
    public SyncJournal(String directory, PreferencesManager preferences) {
        super(directory);
        Intrinsics.checkParameterIsNotNull(directory, "directory");
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        this.preferences = preferences;
    }

    @Override
    public long getRecordTimestamp() {
        PreferencesManager preferencesManager = this.preferences;
        // Getter and setter both use the lastSyncJournalRecordTimestamp preference. A missing stored
        // value reads as 0.
        Long l = preferencesManager.getLastSyncJournalRecordTimestamp();
        return l != null ? l.longValue() : 0L;
    }

    @Override
    public void setRecordTimestamp(long j) {
        PreferencesManager preferencesManager = this.preferences;
        // Boxes the value because the preference setter takes a Long.
        Long valueOf = Long.valueOf(j);
        preferencesManager.setLastSyncJournalRecordTimestamp(valueOf);
    }

    @Override
    public String journalSuffix() {
        return "sj";
    }
}
