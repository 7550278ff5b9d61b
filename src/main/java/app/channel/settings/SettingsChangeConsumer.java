/*
 * Applies one Setting to both the new Settings object and the stored preferences, choosing store
 * or remove from the type of the batch action it was built with. SettingsReducer builds one for
 * each batch action that is not type 5 and runs it on each of that action's items. Types other
 * than 1, 2 and 3 leave both untouched.
 */
package app.channel.settings;

import app.data.prefs.BatchBuffer;
import app.sync.entity.Setting;

import fm.welvilin.audio.radio.podcast.data.store.settings.Settings;

import io.reactivex.functions.Consumer;

public final class SettingsChangeConsumer implements Consumer<Setting> {

    public final SettingsReducer reducer;
    /**
     * The batch action whose items this consumer handles; only its type is read here.
     */
    public final BatchBuffer<Setting>.BatchAction action;
    public final Settings settings;

    public SettingsChangeConsumer(SettingsReducer reducer, BatchBuffer<Setting>.BatchAction action, Settings settings) {
        this.reducer = reducer;
        this.action = action;
        this.settings = settings;
    }

    @Override
    public void accept(Setting setting) {
        // action types 1 and 2 store the value, 3 removes it
        switch (action.action) {
            case 1:
            case 2: {
                settings.put(setting.getName(), setting.getValue());
                reducer.preferencesHelper.setString(setting.getName(), setting.getValue());
                break;
            }
            case 3: {
                settings.remove(setting.getName());
                reducer.preferencesHelper.removePref(setting.getName());
                break;
            }
        }
    }
}
