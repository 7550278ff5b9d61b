/*
 * Three async actions call the SyncStore to update, reload or delete settings, each turning a
 * non-empty result batch into an _OnSettingsChangedAction and a failure into an ErrorAction.
 * onSettingsChangedAction replays that batch onto a new Settings and stores or removes the
 * matching AppPreferences entry along with each value.
 */
package app.channel.settings;

import app.core.ui.AppPreferences;
import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.entity.Setting;
import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.data.store.settings.Settings;

import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.operators.AsyncAction;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Applies a database batch to a new Settings built from state; only that new object is changed
 * here.
 * The stored preferences follow each change.
 */
@n3.rx.flow.annotations.Monitored
public final class SettingsReducer {

    /**
     * Also read by SettingsChangeConsumer, which stores or removes each preference through it.
     */
    public final AppPreferences preferencesHelper;

    public SettingsReducer(AppPreferences preferencesHelper) {
        this.preferencesHelper = preferencesHelper;
    }

    /**
     * Batch actions are applied in turn, so a type 5 action also erases values set earlier in the
     * same batch: a type 1 action followed by a type 5 leaves the returned Settings empty.
     */
    public final Settings onSettingsChangedAction(Settings state, _OnSettingsChangedAction action) {
        Settings settings = new Settings(state.getPreferencesHelper(), state.getRemoteConfig(), state);
        // With delayErrors false, an error anywhere in this stream ends it and skips the remaining
        // batch actions, and ErrorConsumer swallows the error.
        action.data.getActionStream()
                .flatMap((Function<BatchBuffer<Setting>.BatchAction, ObservableSource<Setting>>) setting -> {
                    // action type 5 drops every stored setting
                    if (setting.action == 5) {
                        // The stored preferences of these settings go first, as a type 3 action
                        // removes them, so the two do not drift apart.
                        for (String name : settings.keySet()) {
                            preferencesHelper.removePref(name);
                        }
                        // Clearing must follow the loop; cleared first, keySet would be empty and
                        // no stored preference would be removed.
                        settings.clear();
                        // Type 5 emits no Setting items, so SettingsChangeConsumer never runs for
                        // it.
                        return Observable.empty();
                    } else {
                        // Each item goes through SettingsChangeConsumer with this batch action,
                        // whose type picks store or remove.
                        return Observable.fromIterable(setting.data)
                                .doOnNext(new SettingsChangeConsumer(this, setting, settings));
                    }
                }, false, Integer.MAX_VALUE)
                .subscribe(SettingsConsumer.INSTANCE, ErrorConsumer.INSTANCE);

        // Holds every change emitted before subscribe returned.
        return settings;
    }

    /**
     * Implemented by SettingsHelper, where each method starts the matching async action below.
     */
    public interface Helper {

        void reload();

        void updateSettings(Integer skipPlayed, Integer autoDelete, Integer autoDownloadSaveLimit, Integer pushCount);

        /** updateSettings under the name SettingsDialogUtil calls. */
        default void update(Integer skipPlayed, Integer autoDelete, Integer autoDownloadSaveLimit, Integer pushCount) {
            updateSettings(skipPlayed, autoDelete, autoDownloadSaveLimit, pushCount);
        }

        void clear();
    }

    public static final class UpdateSettingAction implements AsyncAction {

        public final SyncStore database;

        public final Integer skipPlayed;

        public final Integer autoDelete;

        public final Integer autoDownloadSaveLimit;

        public final Integer pushCount;

        public final Integer customForThisShow;

        // each set bit of defaultsMask leaves the matching optional value unset
        public UpdateSettingAction(SyncStore database, Integer skipPlayed, Integer autoDelete,
                                   Integer autoDownloadSaveLimit, Integer pushCount,
                                   Integer customForThisShow, int defaultsMask) {
            this.database = database;
            // Bit 0x2 guards skipPlayed, 0x4 autoDelete, 0x8 autoDownloadSaveLimit and 0x10
            // pushCount, and bit 0x1 is not read; mask 12 (8 + 4) nulls autoDelete and
            // autoDownloadSaveLimit and keeps the other two.
            this.skipPlayed = (defaultsMask & 2) != 0 ? null : skipPlayed;
            this.autoDelete = (defaultsMask & 4) != 0 ? null : autoDelete;
            this.autoDownloadSaveLimit = (defaultsMask & 8) != 0 ? null : autoDownloadSaveLimit;
            this.pushCount = (defaultsMask & 0x10) != 0 ? null : pushCount;
            this.customForThisShow = (defaultsMask & 0x20) != 0 ? null : customForThisShow;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // An empty result batch is filtered out, so the Observable completes without an item;
            // a non-empty one becomes an _OnSettingsChangedAction.
            Observable<Action> observable = database.updateSettings(skipPlayed, autoDelete, autoDownloadSaveLimit, pushCount, customForThisShow)
                    .toObservable()
                    .filter(UpdateSuccessFilter.INSTANCE)
                    .map(UpdateResultMapper.INSTANCE);

            // A failure in this chain is replaced by one ErrorAction, after which the stream
            // completes, so the error itself is never emitted.
            return observable.onErrorReturnItem(new app.data.ErrorAction());
        }
    }

    public static final class ReloadAsyncAction implements AsyncAction {

        public final SyncStore database;

        public ReloadAsyncAction(SyncStore database) {
            this.database = database;

        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            Observable<Action> observable = database.reloadSettings()
                    .toObservable()
                    .filter(ReloadSuccessFilter.INSTANCE)
                    .map(ReloadResultMapper.INSTANCE);

            return observable.onErrorReturnItem(new app.data.ErrorAction());
        }
    }

    public static final class ClearAsyncAction implements AsyncAction {

        public final SyncStore database;

        public ClearAsyncAction(SyncStore database) {
            this.database = database;

        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // Same filter-and-map shape as the update and reload, over the delete's result batch.
            Observable<Action> observable = database.deleteSettings()
                    .toObservable()
                    .filter(ClearSuccessFilter.INSTANCE)
                    .map(ClearResultMapper.INSTANCE);

            return observable.onErrorReturnItem(new app.data.ErrorAction());
        }
    }

    /**
     * Carries one result batch from any of the three async actions to onSettingsChangedAction,
     * which reads only data.
     */
    public static final class _OnSettingsChangedAction implements Action {
        public final BatchBuffer<Setting> data;

        public _OnSettingsChangedAction(BatchBuffer<Setting> data) {

            this.data = data;
        }
    }

}
