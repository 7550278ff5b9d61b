package app.sync.entity;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.db.ChannelEntity;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Database open helper whose upgrade path replaces or retries the base upgrade for some old schema
 * versions and copies old preference values into setting rows. Each step logs its failure to the
 * optional logger and swallows it rather than rethrowing.
 */
public class MigrationHelper extends o3.b.m.d.f {
    public final Context context;
    public Logger2 logger;

    public SharedPreferences prefs;

    //region Constructor
    public MigrationHelper(Context context, Logger2 logger, o3.b.p.e helper, int version) {
        super(context, helper, version);

        this.context = context;
        this.logger = logger;

        // Read by migrateFromV44ToLatest, which turns the stored switches and counts into setting
        // rows.
        prefs = context.getSharedPreferences("android_welvilin_pref_file", Context.MODE_PRIVATE);
    }
    //endregion

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);

        // Foreign keys are off for every connection, so upgrades can rename, drop and refill
        // tables without constraint checks.
        db.setForeignKeyConstraintsEnabled(false);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Versions 35 through 38 skip the plain base upgrade. rebuildChannelSettings runs it
            // itself, between moving the old table aside and copying its rows back.
            if (oldVersion >= 35 && oldVersion <= 38) {
                // re-create
                rebuildChannelSettings(db, oldVersion, newVersion);
            } else {
                super.onUpgrade(db, oldVersion, newVersion);
            }

            // These run after the schema upgrade, so the target tables already exist. Both bounds
            // are inclusive: 44→45 and 30→50 both run it, 45→46 does not. One upgrade can run both
            // blocks, the V44 step first.
            if (oldVersion <= 44 && newVersion >= 45) {
                migrateFromV44ToLatest(db, oldVersion, newVersion);
            }
            if (oldVersion <= 48 && newVersion >= 49) {
                upgradeFromV48toLatest(db, oldVersion, newVersion);
            }

        } catch (Throwable e) {
            logError(CommonHelpers.concatMixedFive("upgrade from ", oldVersion, " to ", newVersion, " ERROR!"), e);
            String text2Log = "UPGRADE from " + oldVersion + " to " + newVersion + " ERROR!";
            text2Log += e.getMessage();
            if (this.logger != null) {
                this.logger.logEvent("db_event", "upgrade", text2Log);
            }

            // For schemas at 26 or below, the old Channel and Episode tables are moved aside, the
            // base upgrade creates fresh ones, and the listed columns are copied back.
            if (oldVersion <= 26) {
                try {
                    // handle exception -> re-create
                    // rename
                    db.execSQL("DROP TABLE IF EXISTS Channel_temp");
                    db.execSQL(String.format("ALTER TABLE %s RENAME TO %s",
                            "Channel", "Channel_temp"));

                    db.execSQL("DROP TABLE IF EXISTS Episode_temp");
                    db.execSQL(String.format("ALTER TABLE %s RENAME TO %s",
                            "Episode", "Episode_temp"));

                    // re-create
                    super.onUpgrade(db, oldVersion, newVersion);

                    // Schemas before 24 (episode) and before 25 (channel) lack one of the copied
                    // columns. Adding it with a default lets the shared column list select from
                    // the old table.
                    if (oldVersion < 24) {
                        db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s integer default 0",
                                "Episode_temp", EpisodeEntity.I0.getName()));
                    }
                    if (oldVersion < 25) {
                        db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s boolean default true",
                                "Channel_temp", ChannelEntity.b0.getName()));
                    }

                    // recover data
                    String columns = channelColumnList();
                    // Rows whose key column is null are not copied.
                    db.execSQL(String.format("INSERT INTO %s (%s) SELECT %s FROM %s WHERE %s IS NOT NULL",
                            "Channel", columns, columns, "Channel_temp", ChannelEntity.Y.getName()));

                    columns = episodeColumnList();
                    db.execSQL(String.format("INSERT INTO %s (%s) SELECT %s FROM %s WHERE %s IS NOT NULL",
                            "Episode", columns, columns, "Episode_temp", EpisodeEntity.y0.getName()));

                } catch (Throwable ex) {
                    // A copy failure is ignored. The finally block still drops the temp tables, so
                    // rows not yet copied are discarded.
                    ex.getMessage();
                } finally {
                    db.execSQL("DROP TABLE IF EXISTS Channel_temp");
                    db.execSQL("DROP TABLE IF EXISTS Episode_temp");
                }

            } else {
                // For other versions the base upgrade is tried once more, and a second failure is
                // only logged.
                try {
                    super.onUpgrade(db, oldVersion, newVersion);
                } catch (Throwable ex2) {
                    logError(CommonHelpers.concatMixedFive("AGAIN upgrade from ", oldVersion, " to ", newVersion, " ERROR!"), e);
                    String text2Log2 = "AGAIN UPGRADE from " + oldVersion + " to " + newVersion + " ERROR!";
                    text2Log2 += e.getMessage();
                    if (this.logger != null) {
                        this.logger.logEvent("db_event", "upgrade", text2Log2);
                    }
                }
            }
        }
    }

    /**
     * Moves channel_settings_table aside, lets the base upgrade create it again, then copies the
     * listed columns back. The temp table is dropped whether or not the copy succeeded.
     */
    public final void rebuildChannelSettings(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // rename
            db.execSQL("DROP TABLE IF EXISTS channel_settings_table_temp");
            db.execSQL(String.format("ALTER TABLE %s RENAME TO %s",
                    "channel_settings_table", "channel_settings_table_temp"));

            // re-create
            super.onUpgrade(db, oldVersion, newVersion);

            // Version 35 tables lack the last two columns of channelSettingsColumnList. Adding
            // them with default 0 lets the copy select every listed column.
            if (oldVersion == 35) {
                db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s boolean default 0",
                        "channel_settings_table_temp", ChannelSettings2.z0.getName()));

                db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s boolean default 0",
                        "channel_settings_table_temp", ChannelSettings2.A0.getName()));
            }

            // recover data
            String columns = channelSettingsColumnList();
            db.execSQL(String.format("INSERT INTO %s (%s) SELECT %s FROM %s",
                    "channel_settings_table", columns, columns, "channel_settings_table_temp"));

        } catch (Throwable ex) {
            ex.getMessage();
        } finally {
            db.execSQL("DROP TABLE IF EXISTS channel_settings_table_temp");
        }
    }

    public final void logError(String message, Throwable e) {
        if (this.logger != null) {
            this.logger.log(message, e);
        }
    }

    /**
     * Rewrites every playlist settings row with the values from episodeValuesFromCursor, matched
     * by its id column. Rows that cannot be read, or whose id is empty, are skipped.
     */
    public final void upgradeFromV48toLatest(SQLiteDatabase db, int oldVersion, int newVersion) {
        Cursor cursor = null;
        try {
            db.beginTransaction();

            final String[] playlistCols = new String[] {
                    PlaylistSettings.u.getName(),
                    PlaylistSettings.z.getName(),
                    PlaylistSettings.A.getName(),
                    PlaylistSettings.y.getName(),
                    PlaylistSettings.B.getName(),
                    PlaylistSettings.C.getName() };

            cursor = db.query(PlaylistSettings.E.getName(), playlistCols, null, null, null, null, null);
            while (cursor.moveToNext()) {

                ContentValues values = episodeValuesFromCursor(cursor);
                if (values == null) {
                    continue;
                }

                String ep_eid_selection = PlaylistSettings.u.getName() + " == ?";
                String eid = values.getAsString(PlaylistSettings.u.getName());
                if (TextUtils.isEmpty(eid)) {
                    continue;
                }

                String[] user_selection_args = new String[] { eid };

                db.update(PlaylistSettings.E.getName(), values, ep_eid_selection, user_selection_args);
            }

        } catch (Throwable e) {
            logError("[upgradeFromV48toLatest] MIGRATE from " + oldVersion + " to " + newVersion + " ERROR!", e);
            String text2Log = "[upgradeFromV48toLatest] MIGRATE from " + oldVersion + " to " + newVersion + " ERROR!";
            text2Log += e.getMessage();
            if (this.logger != null) {
                this.logger.logEvent("db_event", "migrate", text2Log);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (this.logger != null) {
                this.logger.log("==> upgradeFromV48toLatest complete!", null);
            }
            // Marked successful even after an exception, so updates made before the failure are
            // kept.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Copies the six selected columns and sets w to 0 and x to the current time in milliseconds.
     * Returns null if any column cannot be read, and the caller then skips the row.
     */
    public final ContentValues episodeValuesFromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        final long now = System.currentTimeMillis();

        try {
            values.put(PlaylistSettings.u.getName(), cursor.getString(cursor.getColumnIndex(PlaylistSettings.u.getName())));
            values.put(PlaylistSettings.y.getName(), cursor.getInt(cursor.getColumnIndex(PlaylistSettings.y.getName())));
            values.put(PlaylistSettings.A.getName(), cursor.getLong(cursor.getColumnIndex(PlaylistSettings.A.getName())));
            values.put(PlaylistSettings.z.getName(), cursor.getLong(cursor.getColumnIndex(PlaylistSettings.z.getName())));
            values.put(PlaylistSettings.B.getName(), cursor.getLong(cursor.getColumnIndex(PlaylistSettings.B.getName())));
            values.put(PlaylistSettings.C.getName(), cursor.getLong(cursor.getColumnIndex(PlaylistSettings.C.getName())));

            values.put(PlaylistSettings.w.getName(), 0);
            values.put(PlaylistSettings.x.getName(), now);

            return values;

        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Turns the old preferences into setting rows, then writes per-channel save and push limits. A
     * value of -1 means no row or the default. Save limit with auto-download on: count 0 gives
     * 2147483647, count 5 gives 5, and count 1 (the default) or a negative count writes nothing.
     * Auto-download off gives 0.
     */
    public final void migrateFromV44ToLatest(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            int episode_save_count = prefs.getInt("pref_auto_download_default_count", 1);
            db.beginTransaction();

            int new_save_count = -1;
            boolean auto_download_new_episode_on = prefs.getBoolean("pref_auto_download_new", true);
            if (auto_download_new_episode_on) {
                if (episode_save_count == 0) {
                    new_save_count = Integer.MAX_VALUE;
                }
                else if (episode_save_count > 1) {
                    new_save_count = episode_save_count;
                }
            } else {
                new_save_count = 0;
            }

            if (new_save_count != -1) {
                ContentValues values = settingValues(
                        "settings_auto_download_save_limit", String.valueOf(new_save_count), true);
                // Only the save limit is inserted with isLocal true; the three switches below are
                // not.
                db.insert(Setting.A.getName(), null, values);
            }

            // Each of these switches defaults to on. Only a stored off value inserts a row, with
            // value "0".
            boolean delete_when_played_on = prefs.getBoolean("pref_auto_downloaded_delete", true);
            int auto_delete = delete_when_played_on ? -1 : 0;
            if (auto_delete != -1) {
                ContentValues values = settingValues(
                        "settings_auto_delete", String.valueOf(auto_delete), false);
                db.insert(Setting.A.getName(), null, values);
            }

            boolean skip_played_on = prefs.getBoolean("pref_play_next", true);
            int skip_played_settings = skip_played_on ? -1 : 0;
            if (skip_played_settings != -1) {
                ContentValues values = settingValues(
                        "settings_skip_played", String.valueOf(skip_played_settings), false);
                db.insert(Setting.A.getName(), null, values);
            }

            boolean update_push_on = prefs.getBoolean("push_switch_sub_new", true);
            int update_push_settings = update_push_on ? -1 : 0;
            if (update_push_settings != -1) {
                ContentValues values = settingValues(
                        "settings_push_count", String.valueOf(update_push_settings), false);
                db.insert(Setting.A.getName(), null, values);
            }

            // Returning here still runs finally, which commits the setting rows inserted above.
            List<MigratedChannel> migratedChannelList = buildMigratedChannels(db);
            if (migratedChannelList.isEmpty()) {
                if (this.logger != null) {
                    this.logger.log("==> migratedChannelList isEmpty", null);
                }
                return;
            }

            String cid_selection;
            String[] user_selection_args;
            final String tableName = ChannelSettings2.Z0.getName();
            final long TimeNow = System.currentTimeMillis();
            // Reused for every channel and cleared at the end of each pass, so no column carries
            // over to the next channel.
            ContentValues values = new ContentValues();

            // update or insert
            for (MigratedChannel mc : migratedChannelList) {
                cid_selection = ChannelSettings2.t0.getName() + " == ?";
                user_selection_args = new String[] { mc.channelId };

                int push_count = -1;
                if (!mc.pushEnabled) {
                    push_count = 0;
                }

                // Off gives 0 and a limit of 0 gives unlimited. A positive limit different from
                // the global count is kept. Anything else, including the -1 used when the limit
                // could not be read, stays -1. With a global count of 3, a channel limit of 3
                // gives -1 and 7 gives 7.
                int save_count = -1;
                if (mc.autoDownload) {
                    if (mc.saveLimit == 0) {
                        save_count = Integer.MAX_VALUE;
                    }
                    else if (mc.saveLimit != episode_save_count && mc.saveLimit > 0) {
                        save_count = mc.saveLimit;
                    }
                } else {
                    save_count = 0;
                }

                values.put(ChannelSettings2.H0.getName(), save_count);
                values.put(ChannelSettings2.I0.getName(), TimeNow);
                values.put(ChannelSettings2.J0.getName(), push_count);
                values.put(ChannelSettings2.K0.getName(), TimeNow);
                values.put(ChannelSettings2.V0.getName(), 1);

                // When no row exists for the channel, a default row is inserted with the same four
                // values overridden.
                int ret = db.update(tableName, values, cid_selection, user_selection_args);

                if (ret <= 0) {
                    ContentValues values2 = defaultChannelValues(mc.channelId);
                    values2.put(ChannelSettings2.H0.getName(), save_count);
                    values2.put(ChannelSettings2.I0.getName(), TimeNow);
                    values2.put(ChannelSettings2.J0.getName(), push_count);
                    values2.put(ChannelSettings2.K0.getName(), TimeNow);
                    db.insert(tableName, null, values2);
                }

                values.clear();
            }

        } catch (Throwable e) {
            logError("[migrateFromV44ToLatest] MIGRATE from " + oldVersion + " to " + newVersion + " ERROR!", e);
            String text2Log = "MIGRATE from " + oldVersion + " to " + newVersion + " ERROR!";
            text2Log += e.getMessage();
            if (this.logger != null) {
                this.logger.logEvent("db_event", "migrate", text2Log);
            }

        } finally {
            if (this.logger != null) {
                this.logger.log("==> migrateFromV44ToLatest complete!", null);
            }
            // Marked successful even after an exception, so setting and channel rows written
            // before the failure are kept.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Full row for a new channel settings entry. It is built fresh on each call, and W0 and X0
     * take the current time.
     */
    public static final ContentValues defaultChannelValues(final String cid) {
        final Long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(ChannelSettings2.t0.getName(), cid);
        values.put(ChannelSettings2.V0.getName(), 1);
        values.put(ChannelSettings2.W0.getName(), now);
        values.put(ChannelSettings2.X0.getName(), now);
        values.put(ChannelSettings2.u0.getName(), -1);
        values.put(ChannelSettings2.x0.getName(), 0);
        values.put(ChannelSettings2.y0.getName(), 0);
        values.put(ChannelSettings2.Y0.getName(), "");
        values.put(ChannelSettings2.w0.getName(), 0);
        values.put(ChannelSettings2.z0.getName(), 0);
        values.put(ChannelSettings2.A0.getName(), 0);
        values.put(ChannelSettings2.B0.getName(), 0);
        values.put(ChannelSettings2.C0.getName(), 0);
        values.put(ChannelSettings2.D0.getName(), 0);
        values.put(ChannelSettings2.E0.getName(), 0);
        values.put(ChannelSettings2.F0.getName(), -1);
        values.put(ChannelSettings2.G0.getName(), 0);
        values.put(ChannelSettings2.H0.getName(), -1);
        values.put(ChannelSettings2.I0.getName(), 0);
        values.put(ChannelSettings2.J0.getName(), -1);
        values.put(ChannelSettings2.K0.getName(), 0);

        return values;
    }

    /// -------------------------------
    /// Channel columns
    ///
    public final String channelColumnList() {
        StringBuilder builder = new StringBuilder();
        CommonHelpers.appendName(ChannelEntity.g0, builder, ",");
        CommonHelpers.appendName(ChannelEntity.k0, builder, ",");
        CommonHelpers.appendName(ChannelEntity.j0, builder, ",");
        CommonHelpers.appendName(ChannelEntity.m0, builder, ",");
        CommonHelpers.appendName(ChannelEntity.l0, builder, ",");
        CommonHelpers.appendName(ChannelEntity.i0, builder, ",");
        CommonHelpers.appendName(ChannelEntity.Y, builder, ",");
        CommonHelpers.appendName(ChannelEntity.a0, builder, ",");
        CommonHelpers.appendName(ChannelEntity.b0, builder, ",");
        CommonHelpers.appendName(ChannelEntity.c0, builder, ",");
        CommonHelpers.appendName(ChannelEntity.n0, builder, ",");
        CommonHelpers.appendName(ChannelEntity.d0, builder, ",");
        CommonHelpers.appendName(ChannelEntity.Z, builder, ",");
        CommonHelpers.appendName(ChannelEntity.o0, builder, ",");
        CommonHelpers.appendName(ChannelEntity.p0, builder, ",");
        builder.append(ChannelEntity.q0.getName());

        return builder.toString();
    }

    /**
     * Used on both sides of the channel settings copy. z0 and A0 must be present in the old table,
     * which is why version 35 adds them first.
     */
    public final String channelSettingsColumnList() {
        StringBuilder builder = new StringBuilder();
        CommonHelpers.appendName(ChannelSettings2.t0, builder, ",");
        CommonHelpers.appendName(ChannelSettings2.V0, builder, ",");
        CommonHelpers.appendName(ChannelSettings2.W0, builder, ",");
        CommonHelpers.appendName(ChannelSettings2.X0, builder, ",");
        CommonHelpers.appendName(ChannelSettings2.u0, builder, ",");
        CommonHelpers.appendName(ChannelSettings2.v0, builder, ",");
        CommonHelpers.appendName(ChannelSettings2.Y0, builder, ",");
        CommonHelpers.appendName(ChannelSettings2.w0, builder, ",");
        CommonHelpers.appendName(ChannelSettings2.x0, builder, ",");
        CommonHelpers.appendName(ChannelSettings2.y0, builder, ",");
        CommonHelpers.appendName(ChannelSettings2.z0, builder, ",");
        builder.append(ChannelSettings2.A0.getName());

        return builder.toString();
    }

    /**
     * Used on both sides of the episode copy. Each column must exist in Episode_temp; I0 is added
     * for schemas before 24.
     */
    public final String episodeColumnList() {
        StringBuilder builder = new StringBuilder();
        CommonHelpers.appendName(EpisodeEntity.P0, builder, ",");
        CommonHelpers.appendName(EpisodeEntity.T0, builder, ",");
        CommonHelpers.appendName(EpisodeEntity.U0, builder, ",");
        CommonHelpers.appendName(EpisodeEntity.Q0, builder, ",");
        CommonHelpers.appendName(EpisodeEntity.O0, builder, ",");
        CommonHelpers.appendName(EpisodeEntity.V0, builder, ",");
        CommonHelpers.appendName(EpisodeEntity.y0, builder, ",");
        CommonHelpers.appendName(EpisodeEntity.v0, builder, ",");
        CommonHelpers.appendName(EpisodeEntity.S0, builder, ",");
        CommonHelpers.appendName(EpisodeEntity.M0, builder, ",");
        CommonHelpers.appendName(EpisodeEntity.H0, builder, ",");
        CommonHelpers.appendName(EpisodeEntity.I0, builder, ",");
        CommonHelpers.appendName(EpisodeEntity.R0, builder, ",");
        CommonHelpers.appendName(EpisodeEntity.s0, builder, ",");
        CommonHelpers.appendName(EpisodeEntity.z0, builder, ",");
        builder.append(EpisodeEntity.A0.getName());

        return builder.toString();
    }

    /**
     * Reads subscribed channels into MigratedChannel objects. Rows that cannot be read are
     * skipped. If the query fails, the rows collected so far are returned.
     */
    public final List<MigratedChannel> buildMigratedChannels(SQLiteDatabase db) {
        String[] user_query_columns = {
                ChannelEntity.Y.getName(), ChannelEntity.b0.getName(),
                ChannelEntity.a0.getName(), ChannelEntity.e0.getName() };

        String selection = "subscribed == ?";
        String[] user_selection_args = new String[] { "1" };
        Cursor cursor = null;
        List<MigratedChannel> ret = new ArrayList<>();

        try {
            cursor = db.query(ChannelEntity.s0.getName(), user_query_columns,
                    selection, user_selection_args, null, null, null);

            while (cursor.moveToNext()) {
                MigratedChannel mc = null;

                try {
                    // These literal column names must match the names returned by the
                    // ChannelEntity fields queried above, or every row is skipped.
                    String cid = cursor.getString(cursor.getColumnIndex("cid"));
                    // Only a stored 1 counts as enabled; any other value reads as off.
                    boolean pushEnabled = (cursor.getInt(cursor.getColumnIndex("pushEnabled")) == 1);
                    boolean autoDownload = (cursor.getInt(cursor.getColumnIndex("autoDownload")) == 1);
                    int saveLimit = -1;
                    try {
                        saveLimit = cursor.getInt(cursor.getColumnIndex("saveLimit"));
                    } catch (Throwable e) {
                        // keep -1 when the save limit cannot be read
                    }

                    mc = new MigratedChannel(cid, pushEnabled, autoDownload, saveLimit);

                } catch (Throwable e) {
                    // skip rows that cannot be read
                }

                if (mc != null) {
                    ret.add(mc);
                }
            }
        } catch (Throwable e) {
            logError("buildMigratedChannels error!" + ret.size(), e);
            String text2Log = "buildMigratedChannels error!" + ret.size() + " ";
            text2Log += e.getMessage();
            if (this.logger != null) {
                this.logger.logEvent("db_event", "build_channel", text2Log);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ret;
    }

    /**
     * x is 1 when the setting is not local and 0 otherwise, while w stores the flag itself. All
     * three timestamps share one reading of the clock.
     */
    public final ContentValues settingValues(String settingId, String value, boolean isLocal) {
        ContentValues values = new ContentValues();
        long now = System.currentTimeMillis();

        values.put(Setting.s.getName(), settingId);
        values.put(Setting.x.getName(), !isLocal ? 1 : 0);

        values.put(Setting.z.getName(), now);
        values.put(Setting.y.getName(), now);

        values.put(Setting.t.getName(), value);
        values.put(Setting.u.getName(), now);

        values.put(Setting.w.getName(), isLocal);
        return values;
    }

    /**
     * Snapshot of one subscribed channel row. saveLimit is -1 when the stored limit could not be
     * read.
     */
    public class MigratedChannel {
        public final String channelId;
        public final boolean pushEnabled;
        public final boolean autoDownload;
        public final int saveLimit;

        public MigratedChannel(String channelId, boolean pushEnabled, boolean autoDownload, int saveLimit) {
            this.channelId = channelId;
            this.pushEnabled = pushEnabled;
            this.autoDownload = autoDownload;
            this.saveLimit = saveLimit;
        }

        @Override
        public String toString() {
            return "MigratedChannelData{" +
                    "cid='" + channelId + '\'' +
                    ", pushEnabled=" + pushEnabled +
                    ", autoDownload=" + autoDownload +
                    ", saveLimit=" + saveLimit +
                    '}';
        }
    }

}
