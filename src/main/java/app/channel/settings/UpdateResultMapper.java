/*
 * Wraps the non-empty batch from a settings update in the change action that
 * SettingsReducer.onSettingsChangedAction applies; UpdateSettingAction uses the one shared
 * instance.
 */
package app.channel.settings;

import app.data.prefs.BatchBuffer;
import app.sync.entity.Setting;

import n3.rx.flow.Action;

import io.reactivex.functions.Function;

public final class UpdateResultMapper implements Function<BatchBuffer<Setting>, Action> {

    public static final UpdateResultMapper INSTANCE = new UpdateResultMapper();

    @Override
    public SettingsReducer._OnSettingsChangedAction apply(BatchBuffer<Setting> it) {
        return new SettingsReducer._OnSettingsChangedAction(it);
    }
}
