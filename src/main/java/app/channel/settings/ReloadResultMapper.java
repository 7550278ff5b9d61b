/*
 * Wraps the non-empty batch from a settings reload in the change action that
 * SettingsReducer.onSettingsChangedAction applies, as the update and clear mappers do.
 */
package app.channel.settings;

import app.data.prefs.BatchBuffer;
import app.sync.entity.Setting;

import n3.rx.flow.Action;

import io.reactivex.functions.Function;

public final class ReloadResultMapper implements Function<BatchBuffer<Setting>, Action> {

    public static final ReloadResultMapper INSTANCE = new ReloadResultMapper();

    @Override
    public SettingsReducer._OnSettingsChangedAction apply(BatchBuffer<Setting> it) {
        return new SettingsReducer._OnSettingsChangedAction(it);
    }


}
