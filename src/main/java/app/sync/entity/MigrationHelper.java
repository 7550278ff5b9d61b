/*
 * Upgrades the app's SQLite schema through a requery database source and adds data migrations for
 * chosen version ranges on top of the base upgrade. onUpgrade picks the path. Versions 35 to 38
 * rebuild the channel settings table by renaming it, letting the base upgrade create it again and
 * copying the rows back. Later checks turn old preference and channel values into setting rows and
 * refresh playlist rows. Failures are caught and sent to the optional logger, and for versions up
 * to 26 the Channel and Episode tables are rebuilt the same rename-and-copy way. The column-list
 * builders feed those copy statements, and the preferences opened in the constructor supply the
 * values migrated at version 45.
 */
package app.sync.entity;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import io.requery.android.sqlite.DatabaseSource;
import io.requery.meta.EntityModel;

import fm.welvilin.audio.radio.podcast.db.ChannelEntity;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import java.util.ArrayList;
import java.util.List;

public class MigrationHelper extends DatabaseSource {
    public final Context context;
    /**
     * May be null, so every log call in this class checks it first and logging stays optional.
     */
    public Logger2 logger;

    /**
     * Opened in private mode by the constructor and read only by migrateFromV44ToLatest, which
     * takes the old global download, delete, play-next and push switches from it.
     */
    public SharedPreferences prefs;

    //region Constructor
    public MigrationHelper(Context context, Logger2 logger, EntityModel helper, int version) {
        super(context, helper, version);

        this.context = context;
        this.logger = logger;

        prefs = context.getSharedPreferences("android_welvilin_pref_file", Context.MODE_PRIVATE);
    }
    //endregion

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);

        // With foreign keys off, the rename, drop and copy steps below run without constraint
        // checks on the rows that move between tables.
        db.setForeignKeyConstraintsEnabled(false);
    }

    /**
     * Chooses between the rebuild path and the plain base upgrade, then runs each data migration
     * whose version range the upgrade crosses. Any Throwable from these steps lands in the catch
     * below instead of reaching the caller.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Versions 35 to 38 take the rename-and-copy rebuild. It calls the base upgrade
            // itself, so the else branch must not run it a second time.
            if (oldVersion >= 35 && oldVersion <= 38) {
                // re-create
                rebuildChannelSettings(db, oldVersion, newVersion);
            } else {
                super.onUpgrade(db, oldVersion, newVersion);
            }

            // These checks do not depend on the branch above, so one upgrade can run several
            // steps. For example, 36 to 50 rebuilds channel settings and then runs the version 45
            // and version 49 migrations in that order, while 44 to 45 runs the base upgrade and
            // then only the first migration.
            if (oldVersion <= 44 && newVersion >= 45) {
                migrateFromV44ToLatest(db, oldVersion, newVersion);
            }
            if (oldVersion <= 48 && newVersion >= 49) {
                upgradeFromV48toLatest(db, oldVersion, newVersion);
            }

        } catch (Throwable e) {
            // The failure is reported twice, once as a message with its throwable and once as a
            // db_event entry that carries the exception text.
            logError("upgrade from " + oldVersion + " to " + newVersion + " ERROR!", e);
            String text2Log = "UPGRADE from " + oldVersion + " to " + newVersion + " ERROR!";
            text2Log += e.getMessage();
            if (this.logger != null) {
                this.logger.log("db_event", "upgrade", text2Log);
            }

            // For versions up to 26, the Channel and Episode tables are rebuilt from copies of
            // themselves. Any newer version just retries the base upgrade once.
            if (oldVersion <= 26) {
                try {
                    // handle exception -> re-create
                    // rename
                    db.execSQL("DROP TABLE IF EXISTS Channel_temp");
                    // Renaming frees the original names, so the base upgrade below can create
                    // fresh Channel and Episode tables. The old rows stay in the _temp tables
                    // until they are copied back.
                    db.execSQL(String.format("ALTER TABLE %s RENAME TO %s",
                            "Channel", "Channel_temp"));

                    db.execSQL("DROP TABLE IF EXISTS Episode_temp");
                    db.execSQL(String.format("ALTER TABLE %s RENAME TO %s",
                            "Episode", "Episode_temp"));

                    // re-create
                    super.onUpgrade(db, oldVersion, newVersion);

                    // The copy below selects every listed column from the temp tables, so columns
                    // that older schemas lack are added first. A version 23 database gets both
                    // columns, and a version 24 database gets only the channel push column.
                    if (oldVersion < 24) {
                        db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s integer default 0",
                                "Episode_temp", EpisodeEntity.downloadTimestampKey.getName()));
                    }
                    if (oldVersion < 25) {
                        db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s boolean default true",
                                "Channel_temp", ChannelEntity.PUSH_ENABLED.getName()));
                    }

                    // recover data
                    String columns = channelColumnList();
                    // The same column string is used as the insert target and the select source,
                    // so the values line up by position. Only rows with a non-null id are copied.
                    db.execSQL(String.format("INSERT INTO %s (%s) SELECT %s FROM %s WHERE %s IS NOT NULL",
                            "Channel", columns, columns, "Channel_temp", ChannelEntity.CID.getName()));

                    columns = episodeColumnList();
                    db.execSQL(String.format("INSERT INTO %s (%s) SELECT %s FROM %s WHERE %s IS NOT NULL",
                            "Episode", columns, columns, "Episode_temp", EpisodeEntity.eIdKey.getName()));

                } catch (Throwable ex) {
                    // The error is dropped here without being logged, and the finally block still
                    // removes both temp tables.
                    ex.getMessage();
                } finally {
                    // Runs whether or not the copy succeeded, so any rows not yet copied are not
                    // kept.
                    db.execSQL("DROP TABLE IF EXISTS Channel_temp");
                    db.execSQL("DROP TABLE IF EXISTS Episode_temp");
                }

            } else {
                try {
                    // This is a single retry. A second failure is logged and then swallowed, so
                    // onUpgrade returns normally either way.
                    super.onUpgrade(db, oldVersion, newVersion);
                } catch (Throwable ex2) {
                    logError("AGAIN upgrade from " + oldVersion + " to " + newVersion + " ERROR!", ex2);
                    String text2Log2 = "AGAIN UPGRADE from " + oldVersion + " to " + newVersion + " ERROR!";
                    text2Log2 += ex2.getMessage();
                    if (this.logger != null) {
                        this.logger.log("db_event", "upgrade", text2Log2);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds channel_settings_table by renaming it, running the base upgrade to create it again
     * and copying the shared columns back. Its own errors are swallowed, and only the temp-table
     * drop in finally can still throw to onUpgrade.
     */
    public final void rebuildChannelSettings(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // rename
            db.execSQL("DROP TABLE IF EXISTS channel_settings_table_temp");
            db.execSQL(String.format("ALTER TABLE %s RENAME TO %s",
                    "channel_settings_table", "channel_settings_table_temp"));

            // re-create
            super.onUpgrade(db, oldVersion, newVersion);

            // A version 35 table has no filter columns, but the copy list needs them, so they are
            // added to the temp table with default 0.
            if (oldVersion == 35) {
                db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s boolean default 0",
                        "channel_settings_table_temp", ChannelSettings2.FILTER.getName()));

                db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s boolean default 0",
                        "channel_settings_table_temp", ChannelSettings2.FILTER_AT.getName()));
            }

            // recover data
            String columns = channelSettingsColumnList();
            // The copy takes every row with no filter on the id, using the column list from
            // channelSettingsColumnList on both sides.
            db.execSQL(String.format("INSERT INTO %s (%s) SELECT %s FROM %s",
                    "channel_settings_table", columns, columns, "channel_settings_table_temp"));

        } catch (Throwable ex) {
            ex.getMessage();
        } finally {
            // Runs even after a failed copy, so rows that were not copied back are dropped along
            // with the temp table.
            db.execSQL("DROP TABLE IF EXISTS channel_settings_table_temp");
        }
    }

    /**
     * Does nothing when no logger is set.
     */
    public final void logError(String message, Throwable e) {
        if (this.logger != null) {
            this.logger.log(message, e);
        }
    }

    /**
     * Rewrites every row of the playlist settings table in place, keeping its six values and
     * setting OPERATION to 0 and UPDATE_AT to the current time. All updates share one transaction.
     */
    public final void upgradeFromV48toLatest(SQLiteDatabase db, int oldVersion, int newVersion) {
        Cursor cursor = null;
        try {
            db.beginTransaction();

            final String[] playlistCols = new String[] {
                    PlaylistSettings.NAME.getName(),
                    PlaylistSettings.ORDER_TYPE_AT.getName(),
                    PlaylistSettings.CREATE_AT.getName(),
                    PlaylistSettings.ORDER_TYPE.getName(),
                    PlaylistSettings.SORT_TS.getName(),
                    PlaylistSettings.SORT_TS_AT.getName() };

            // A query with no selection reads all rows. Only the six listed columns are fetched,
            // and episodeValuesFromCursor reads exactly these.
            cursor = db.query(PlaylistSettings.TYPE.getName(), playlistCols, null, null, null, null, null);
            while (cursor.moveToNext()) {

                ContentValues values = episodeValuesFromCursor(cursor);
                // Rows whose columns could not be read, or that have an empty name, are skipped
                // and left unchanged.
                if (values == null) {
                    continue;
                }

                String ep_eid_selection = PlaylistSettings.NAME.getName() + " == ?";
                String eid = values.getAsString(PlaylistSettings.NAME.getName());
                if (TextUtils.isEmpty(eid)) {
                    continue;
                }

                String[] user_selection_args = new String[] { eid };

                // The name is the only key, so rows that share a name are all overwritten with the
                // values of whichever of them is read.
                db.update(PlaylistSettings.TYPE.getName(), values, ep_eid_selection, user_selection_args);
            }

        } catch (Throwable e) {
            logError("[upgradeFromV48toLatest] MIGRATE from " + oldVersion + " to " + newVersion + " ERROR!", e);
            String text2Log = "[upgradeFromV48toLatest] MIGRATE from " + oldVersion + " to " + newVersion + " ERROR!";
            text2Log += e.getMessage();
            if (this.logger != null) {
                this.logger.log("db_event", "migrate", text2Log);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (this.logger != null) {
                this.logger.log("==> upgradeFromV48toLatest complete!", null);
            }
            // The transaction is marked successful in finally, so updates made before a caught
            // error are committed along with the rest.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Builds the update values for one playlist row, or returns null when any column lookup or
     * read throws. getColumnIndex returns -1 for a column the cursor lacks, and that read then
     * fails.
     */
    public final ContentValues episodeValuesFromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        // The time is taken once per call, so UPDATE_AT matches within a row but can differ
        // between rows.
        final long now = System.currentTimeMillis();

        try {
            values.put(PlaylistSettings.NAME.getName(), cursor.getString(cursor.getColumnIndex(PlaylistSettings.NAME.getName())));
            values.put(PlaylistSettings.ORDER_TYPE.getName(), cursor.getInt(cursor.getColumnIndex(PlaylistSettings.ORDER_TYPE.getName())));
            values.put(PlaylistSettings.CREATE_AT.getName(), cursor.getLong(cursor.getColumnIndex(PlaylistSettings.CREATE_AT.getName())));
            values.put(PlaylistSettings.ORDER_TYPE_AT.getName(), cursor.getLong(cursor.getColumnIndex(PlaylistSettings.ORDER_TYPE_AT.getName())));
            values.put(PlaylistSettings.SORT_TS.getName(), cursor.getLong(cursor.getColumnIndex(PlaylistSettings.SORT_TS.getName())));
            values.put(PlaylistSettings.SORT_TS_AT.getName(), cursor.getLong(cursor.getColumnIndex(PlaylistSettings.SORT_TS_AT.getName())));

            // OPERATION 0 here is set on every row. The settings rows made by settingValues use
            // the same field, with 0 for local and 1 for synced.
            values.put(PlaylistSettings.OPERATION.getName(), 0);
            values.put(PlaylistSettings.UPDATE_AT.getName(), now);

            return values;

        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Turns the old global preferences into setting rows, then writes per-channel limits for each
     * subscribed channel into the channel settings table. Everything runs in one transaction that
     * finally commits, including on an early return or a caught error.
     */
    public final void migrateFromV44ToLatest(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // When the preference was never set, the global count is taken as 1.
            int episode_save_count = prefs.getInt("pref_auto_download_default_count", 1);
            db.beginTransaction();

            int new_save_count = -1;
            boolean auto_download_new_episode_on = prefs.getBoolean("pref_auto_download_new", true);
            // With auto-download on, a count of 0 becomes Integer.MAX_VALUE and a count above 1 is
            // kept. A count of 1 or below zero leaves -1, and no row is written. With
            // auto-download off, the limit becomes 0. For example, on with 3 writes "3", and on
            // with 1 writes nothing.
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
                db.insert(Setting.$TYPE.getName(), null, values);
            }

            boolean delete_when_played_on = prefs.getBoolean("pref_auto_downloaded_delete", true);
            // Each switch follows the same mapping: on, which is also the default, gives -1 and
            // writes nothing, and off gives 0 and inserts a setting row. So only switches the user
            // turned off produce rows.
            int auto_delete = delete_when_played_on ? -1 : 0;
            if (auto_delete != -1) {
                ContentValues values = settingValues(
                        "settings_auto_delete", String.valueOf(auto_delete), false);
                db.insert(Setting.$TYPE.getName(), null, values);
            }

            boolean skip_played_on = prefs.getBoolean("pref_play_next", true);
            int skip_played_settings = skip_played_on ? -1 : 0;
            if (skip_played_settings != -1) {
                ContentValues values = settingValues(
                        "settings_skip_played", String.valueOf(skip_played_settings), false);
                db.insert(Setting.$TYPE.getName(), null, values);
            }

            boolean update_push_on = prefs.getBoolean("push_switch_sub_new", true);
            int update_push_settings = update_push_on ? -1 : 0;
            if (update_push_settings != -1) {
                ContentValues values = settingValues(
                        "settings_push_count", String.valueOf(update_push_settings), false);
                db.insert(Setting.$TYPE.getName(), null, values);
            }

            List<MigratedChannel> migratedChannelList = buildMigratedChannels(db);
            // Returning here still passes through finally, which commits the setting rows already
            // inserted.
            if (migratedChannelList.isEmpty()) {
                if (this.logger != null) {
                    this.logger.log("==> migratedChannelList isEmpty", null);
                }
                return;
            }

            String cid_selection;
            String[] user_selection_args;
            final String tableName = ChannelSettings2.MODEL.getName();
            final long TimeNow = System.currentTimeMillis();
            // One ContentValues is reused across channels and cleared at the end of each pass, so
            // no column carries over to the next channel.
            ContentValues values = new ContentValues();

            // update or insert
            for (MigratedChannel mc : migratedChannelList) {
                cid_selection = ChannelSettings2.CID.getName() + " == ?";
                user_selection_args = new String[] { mc.channelId };

                int push_count = -1;
                // Disabled push becomes 0. Enabled push stays -1, the same value
                // defaultChannelValues uses for a new row.
                if (!mc.pushEnabled) {
                    push_count = 0;
                }

                int save_count = -1;
                // Compared with the raw global count, not with new_save_count. For example, with a
                // global count of 3, a channel limit of 3 gives -1, 5 gives 5 and 0 gives
                // Integer.MAX_VALUE. A negative or unreadable limit gives -1, and auto-download
                // off gives 0.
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

                values.put(ChannelSettings2.AUTO_DOWNLOAD_SAVE_LIMIT.getName(), save_count);
                values.put(ChannelSettings2.AUTO_DOWNLOAD_SAVE_LIMIT_AT.getName(), TimeNow);
                values.put(ChannelSettings2.PUSH_COUNT.getName(), push_count);
                values.put(ChannelSettings2.PUSH_COUNT_AT.getName(), TimeNow);
                values.put(ChannelSettings2.OPERATION.getName(), 1);

                // update returns the number of rows it changed. Zero means the channel has no
                // settings row yet.
                int ret = db.update(tableName, values, cid_selection, user_selection_args);

                if (ret <= 0) {
                    // The new row starts from a full set of defaults, with the two computed values
                    // and their timestamps laid over it.
                    ContentValues values2 = defaultChannelValues(mc.channelId);
                    values2.put(ChannelSettings2.AUTO_DOWNLOAD_SAVE_LIMIT.getName(), save_count);
                    values2.put(ChannelSettings2.AUTO_DOWNLOAD_SAVE_LIMIT_AT.getName(), TimeNow);
                    values2.put(ChannelSettings2.PUSH_COUNT.getName(), push_count);
                    values2.put(ChannelSettings2.PUSH_COUNT_AT.getName(), TimeNow);
                    db.insert(tableName, null, values2);
                }

                values.clear();
            }

        } catch (Throwable e) {
            logError("[migrateFromV44ToLatest] MIGRATE from " + oldVersion + " to " + newVersion + " ERROR!", e);
            String text2Log = "MIGRATE from " + oldVersion + " to " + newVersion + " ERROR!";
            text2Log += e.getMessage();
            if (this.logger != null) {
                this.logger.log("db_event", "migrate", text2Log);
            }

        } finally {
            if (this.logger != null) {
                this.logger.log("==> migrateFromV44ToLatest complete!", null);
            }
            // This commits whatever was inserted or updated before a caught error, as well as a
            // full run.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Builds a complete channel settings row for one channel id. It marks the row with OPERATION
     * 1, sets both create and update times to now, and gives every other setting a neutral value.
     * The three counts default to -1, and the other *_AT fields that are set are 0.
     */
    public static final ContentValues defaultChannelValues(final String cid) {
        final Long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(ChannelSettings2.CID.getName(), cid);
        values.put(ChannelSettings2.OPERATION.getName(), 1);
        values.put(ChannelSettings2.CREATE_AT.getName(), now);
        values.put(ChannelSettings2.UPDATE_AT.getName(), now);
        values.put(ChannelSettings2.SORT.getName(), -1);
        values.put(ChannelSettings2.PLAY_ORDER.getName(), 0);
        values.put(ChannelSettings2.PLAY_ORDER_AT.getName(), 0);
        values.put(ChannelSettings2.LAST_EID.getName(), "");
        values.put(ChannelSettings2.LAST_EID_AT.getName(), 0);
        values.put(ChannelSettings2.FILTER.getName(), 0);
        values.put(ChannelSettings2.FILTER_AT.getName(), 0);
        values.put(ChannelSettings2.PAGE_TYPE.getName(), 0);
        values.put(ChannelSettings2.PAGE_TYPE_AT.getName(), 0);
        values.put(ChannelSettings2.SKIP_PLAYED.getName(), 0);
        values.put(ChannelSettings2.SKIP_PLAYED_AT.getName(), 0);
        values.put(ChannelSettings2.AUTO_DELETE.getName(), -1);
        values.put(ChannelSettings2.AUTO_DELETE_AT.getName(), 0);
        values.put(ChannelSettings2.AUTO_DOWNLOAD_SAVE_LIMIT.getName(), -1);
        values.put(ChannelSettings2.AUTO_DOWNLOAD_SAVE_LIMIT_AT.getName(), 0);
        values.put(ChannelSettings2.PUSH_COUNT.getName(), -1);
        values.put(ChannelSettings2.PUSH_COUNT_AT.getName(), 0);

        return values;
    }

    /// -------------------------------
    /// Channel columns
    ///
    public final String channelColumnList() {
        // Returns the Channel column names joined by commas with no trailing comma. Each name must
        // exist both in the new Channel table and in Channel_temp, which is why onUpgrade adds
        // missing columns first.
        StringBuilder builder = new StringBuilder();
        builder.append(ChannelEntity.AUTHOR.getName()).append(",");
        builder.append(ChannelEntity.BIG_COVER_URL.getName()).append(",");
        builder.append(ChannelEntity.SMALL_COVER_URL.getName()).append(",");
        builder.append(ChannelEntity.COVER_PATH.getName()).append(",");
        builder.append(ChannelEntity.PATH.getName()).append(",");
        builder.append(ChannelEntity.DESCRIPTION.getName()).append(",");
        builder.append(ChannelEntity.CID.getName()).append(",");
        builder.append(ChannelEntity.AUTO_DOWNLOAD.getName()).append(",");
        builder.append(ChannelEntity.PUSH_ENABLED.getName()).append(",");
        builder.append(ChannelEntity.SUBSCRIBED.getName()).append(",");
        builder.append(ChannelEntity.LATEST_EPISODE_ID.getName()).append(",");
        builder.append(ChannelEntity.DELETED.getName()).append(",");
        builder.append(ChannelEntity.LANGUAGE.getName()).append(",");
        builder.append(ChannelEntity.EPISODE_COUNT.getName()).append(",");
        builder.append(ChannelEntity.PLAY_COUNT.getName()).append(",");
        builder.append(ChannelEntity.SUB_COUNT.getName());

        return builder.toString();
    }

    /**
     * Lists the channel settings columns copied back after a rebuild. It includes FILTER and
     * FILTER_AT, which rebuildChannelSettings adds to version 35 tables before copying.
     */
    public final String channelSettingsColumnList() {
        StringBuilder builder = new StringBuilder();
        builder.append(ChannelSettings2.CID.getName()).append(",");
        builder.append(ChannelSettings2.OPERATION.getName()).append(",");
        builder.append(ChannelSettings2.CREATE_AT.getName()).append(",");
        builder.append(ChannelSettings2.UPDATE_AT.getName()).append(",");
        builder.append(ChannelSettings2.SORT.getName()).append(",");
        builder.append(ChannelSettings2.SORT_AT.getName()).append(",");
        builder.append(ChannelSettings2.LAST_EID.getName()).append(",");
        builder.append(ChannelSettings2.LAST_EID_AT.getName()).append(",");
        builder.append(ChannelSettings2.PLAY_ORDER.getName()).append(",");
        builder.append(ChannelSettings2.PLAY_ORDER_AT.getName()).append(",");
        builder.append(ChannelSettings2.FILTER.getName()).append(",");
        builder.append(ChannelSettings2.FILTER_AT.getName());

        return builder.toString();
    }

    /**
     * Lists the Episode columns copied back after a rebuild. It includes the download timestamp
     * column, which onUpgrade adds to temp tables from versions before 24.
     */
    public final String episodeColumnList() {
        StringBuilder builder = new StringBuilder();
        builder.append(EpisodeEntity.authorKey.getName()).append(",");
        builder.append(EpisodeEntity.coverUrlKey.getName()).append(",");
        builder.append(EpisodeEntity.coverPathKey.getName()).append(",");
        builder.append(EpisodeEntity.urlKey.getName()).append(",");
        builder.append(EpisodeEntity.descriptionKey.getName()).append(",");
        builder.append(EpisodeEntity.episodeIdKey.getName()).append(",");
        builder.append(EpisodeEntity.eIdKey.getName()).append(",");
        builder.append(EpisodeEntity.downloadStatusKey.getName()).append(",");
        builder.append(EpisodeEntity.titleKey.getName()).append(",");
        builder.append(EpisodeEntity.filePathKey.getName()).append(",");
        builder.append(EpisodeEntity.updateTimestampKey.getName()).append(",");
        builder.append(EpisodeEntity.downloadTimestampKey.getName()).append(",");
        builder.append(EpisodeEntity.releaseDateKey.getName()).append(",");
        builder.append(EpisodeEntity.cidKey.getName()).append(",");
        builder.append(EpisodeEntity.durationKey.getName()).append(",");
        builder.append(EpisodeEntity.sizeKey.getName());

        return builder.toString();
    }

    /**
     * Reads the subscribed channels into snapshots for migrateFromV44ToLatest. A row that cannot
     * be read is skipped, and a query failure returns the channels collected so far, so the result
     * is never null.
     */
    public final List<MigratedChannel> buildMigratedChannels(SQLiteDatabase db) {
        String[] user_query_columns = {
                ChannelEntity.CID.getName(), ChannelEntity.PUSH_ENABLED.getName(),
                ChannelEntity.AUTO_DOWNLOAD.getName(), ChannelEntity.SAVE_LIMIT.getName() };

        // The flag is matched against the string "1", so only rows storing exactly 1 are returned.
        String selection = "subscribed == ?";
        String[] user_selection_args = new String[] { "1" };
        Cursor cursor = null;
        List<MigratedChannel> ret = new ArrayList<>();

        try {
            cursor = db.query(ChannelEntity.TYPE.getName(), user_query_columns,
                    selection, user_selection_args, null, null, null);

            while (cursor.moveToNext()) {
                MigratedChannel mc = null;

                try {
                    // Columns are looked up by these literal names. Any failure reading cid,
                    // pushEnabled or autoDownload drops the whole row, and only stored values
                    // equal to 1 count as true.
                    String cid = cursor.getString(cursor.getColumnIndex("cid"));
                    boolean pushEnabled = (cursor.getInt(cursor.getColumnIndex("pushEnabled")) == 1);
                    boolean autoDownload = (cursor.getInt(cursor.getColumnIndex("autoDownload")) == 1);
                    int saveLimit = -1;
                    try {
                        // A separate try lets a row without a readable saveLimit still be
                        // migrated, with -1, which the caller treats like "use the global limit".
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
            // The message includes how many channels had been read before the failure.
            logError("buildMigratedChannels error!" + ret.size(), e);
            String text2Log = "buildMigratedChannels error!" + ret.size() + " ";
            text2Log += e.getMessage();
            if (this.logger != null) {
                this.logger.log("db_event", "build_channel", text2Log);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ret;
    }

    /**
     * Builds one settings row with the same timestamp for update, create and value time. With
     * isLocal true, OPERATION is 0 and IGNORE_SYNC is true. With false, OPERATION is 1 and
     * IGNORE_SYNC is false.
     */
    public final ContentValues settingValues(String settingId, String value, boolean isLocal) {
        ContentValues values = new ContentValues();
        long now = System.currentTimeMillis();

        values.put(Setting.NAME.getName(), settingId);
        values.put(Setting.OPERATION.getName(), !isLocal ? 1 : 0);

        values.put(Setting.UPDATE_AT.getName(), now);
        values.put(Setting.CREATE_AT.getName(), now);

        values.put(Setting.VALUE.getName(), value);
        values.put(Setting.VALUE_AT.getName(), now);

        values.put(Setting.IGNORE_SYNC.getName(), isLocal);
        return values;
    }

    /**
     * Immutable snapshot of one subscribed channel's old download and push values. It is an inner
     * class, so each instance holds a reference to its MigrationHelper.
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
