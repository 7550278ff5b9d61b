/*
 * Turns the non-empty batch left by ClearSuccessFilter after a settings delete into the change
 * action that SettingsReducer.onSettingsChangedAction applies, using one shared stateless
 * instance.
 */
package app.channel.settings;

import app.data.prefs.BatchBuffer;
import app.sync.entity.Setting;

import n3.rx.flow.Action;

import io.reactivex.functions.Function;

public final class ClearResultMapper implements Function<BatchBuffer<Setting>, Action> {

    public static final ClearResultMapper INSTANCE = new ClearResultMapper();

    @Override
    public SettingsReducer._OnSettingsChangedAction apply(BatchBuffer<Setting> it) {
        return new SettingsReducer._OnSettingsChangedAction(it);
    }
}
