/*
 * Journal of player events, written under the "pj" suffix. Log calls build a line from the
 * player's current mode, play-when-ready flag and state, then hand writeJournal to postOrRun, so
 * writes happen on the main-looper handler thread in posting order. The record timestamp lives in
 * AppPrefs: an in-memory cache first, SharedPreferences behind it.
 */
package app.player.journal;

import android.content.SharedPreferences;
import android.os.Handler;

import app.cache3.JournalManager;
import app.prefs.AppPrefs;
import app.player.util.PlayerUtils;

import fm.welvilin.player.WelviLinPlayer;

import java.io.FilenameFilter;
import java.util.Locale;
import java.util.regex.Pattern;

public class PlaybackJournal extends JournalManager {
    public static final Handler handler;
    public static final FilenameFilter fileFilter;
    public WelviLinPlayer player;

    static {
        Pattern.compile("\\d+\\.pj");
        handler = new Handler(PlayerUtils.mainLooper);
        // Accepts any name containing "pj" anywhere, not just as a suffix.
        fileFilter = (dir, name) -> name.contains("pj");
    }


    public PlaybackJournal(WelviLinPlayer player, String journalPath) {
        super(journalPath);
        this.player = player;
    }

    @Override
    public String journalSuffix() {
        return "pj";
    }

    /**
     * Content is journaled unchanged.
     */
    @Override
    public String composeContent(String content) {
        return content;
    }

    @Override
    public long getRecordTimestamp() {
        Object cached = AppPrefs.cache.get("pref_welvilin_playback_journal_record_timestamp");
        Long timestamp;
        // Only a cached Long counts; a missing or differently typed entry falls back to
        // SharedPreferences, and to 0 when preferences aren't available.
        if (cached instanceof Long) {
            timestamp = (Long) cached;
        } else {
            SharedPreferences preferences = AppPrefs.preferences;
            timestamp = preferences != null
                    ? Long.valueOf(preferences.getLong("pref_welvilin_playback_journal_record_timestamp", 0L))
                    : Long.valueOf(0L);
        }
        return timestamp;
    }

    @Override
    public void setRecordTimestamp(long ts) {
        // The cache is updated at once and persisted asynchronously, so a read right after a set
        // sees the new value even before the save finishes; save errors go to handleError.
        AppPrefs.cache.put("pref_welvilin_playback_journal_record_timestamp", ts);
        AppPrefs.prefsObservable()
                .subscribe(preferencesManager -> AppPrefs.savePlaybackJournalTimestamp(ts, preferencesManager), AppPrefs::handleError);
    }

    // Runs the task on the journal handler's thread, ignoring any error it throws.
    public final void postOrRun(Runnable runnable) {
        Runnable run = () -> {
            try {
                runnable.run();
            } catch (Throwable ignored) {
            }
        };
        // Compares thread ids: on the handler's thread the task runs inline, elsewhere it is
        // queued on the handler.
        if (Thread.currentThread().getId() != handler.getLooper().getThread().getId()) {
            handler.post(run);
        } else {
            run.run();
        }
    }

    public void logTagged(String tag, String message) {
        // Player fields are read when the task runs on the handler thread, not when logTagged is
        // called. A line looks like "123 tag <mode,playWhenReady,state>: message".
        postOrRun(() -> {
            String m = String.format(Locale.US, "%d %s <%d,%s,%s>: %s",
                    System.currentTimeMillis(), tag, player.currentPlayer.getPlayerMode(), player.getPlayWhenReady(), player.getPlaybackState(), message);
            writeJournal(m);
        });
    }

    public void logFormatted(String type, String formatString, Object... args) {
        postOrRun(() -> {
            // With no args the format string is used verbatim, so a literal % in it is never
            // parsed as a format specifier.
            String message = args != null && args.length != 0 ? String.format(Locale.US, formatString, args) : formatString;
            String m = String.format(Locale.US, "%d %s <%d,%s,%s> [%s]: %s",
                    System.currentTimeMillis(), "DF", player.currentPlayer.getPlayerMode(), player.getPlayWhenReady(), player.getPlaybackState(), type, message);
            writeJournal(m);
        });
    }
}
