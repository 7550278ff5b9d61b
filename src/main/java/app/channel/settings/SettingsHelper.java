/*
 * Implements SettingsReducer.Helper. Each call builds an async action around the shared SyncStore,
 * passes it through the dispatcher's transform and subscribes with no handlers.
 */
package app.channel.settings;

import app.data.prefs.SyncStore;


import n3.rx.flow.EventTransformer;

public final class SettingsHelper implements SettingsReducer.Helper {

    public final EventTransformer dispatcher;
    public final SyncStore database;

    public SettingsHelper(EventTransformer dispatcher, SyncStore database) {
        this.dispatcher = dispatcher;
        this.database = database;
    }

    @Override
    public void reload() {
        dispatcher.transform(new SettingsReducer.ReloadAsyncAction(database)).subscribe();
    }

    /**
     * With mask 32 only bit 0x20 is set, so the four given values reach the database as passed,
     * nulls included, and customForThisShow is null.
     */
    @Override
    public void updateSettings(Integer skipPlayed, Integer autoDelete,
                               Integer autoDownloadSaveLimit, Integer pushCount) {
        // mask 32 leaves customForThisShow unset
        dispatcher.transform(new SettingsReducer.UpdateSettingAction(database, skipPlayed, autoDelete, autoDownloadSaveLimit, pushCount, null, 32)).subscribe();
    }

    @Override
    public void clear() {
        dispatcher.transform(new SettingsReducer.ClearAsyncAction(database)).subscribe();
    }
}
