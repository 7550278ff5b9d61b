package app.channel.settings;

import app.data.prefs.SyncStore;
import app.util.dispatch.Preconditions2;

import n3.rx.flow.b;

/**
 * Each method only dispatches an async action. The database work and state change happen when that
 * action runs.
 */
public final class SettingsHelper implements SettingsReducer.Helper {

    public final b dispatcher;
    public final SyncStore database;

    public SettingsHelper(b dispatcher, SyncStore database) {
        this.dispatcher = dispatcher;
        this.database = database;
    }

    @Override
    public void reload() {
        Preconditions2.dispatch(dispatcher, new SettingsReducer.ReloadAsyncAction(database));
    }

    /**
     * Null arguments are passed on as null. customForThisShow is always null, both as an argument
     * and through mask bit 32.
     */
    @Override
    public void updateSettings(Integer skipPlayed, Integer autoDelete,
                               Integer autoDownloadSaveLimit, Integer pushCount) {
        // mask 32 leaves customForThisShow unset
        Preconditions2.dispatch(dispatcher, new SettingsReducer.UpdateSettingAction(database, skipPlayed, autoDelete, autoDownloadSaveLimit, pushCount, null, 32));
    }

    @Override
    public void clear() {
        Preconditions2.dispatch(dispatcher, new SettingsReducer.ClearAsyncAction(database));
    }
}
