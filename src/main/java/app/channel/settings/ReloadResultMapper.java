package app.channel.settings;

import app.data.prefs.BatchData;
import app.sync.entity.SettingDBEntity;

import info.izumin.android.droidux.Action;

import io.reactivex.functions.Function;

/**
 * Wraps the reload result as a change action, so the reducer applies it like any other batch.
 */
public final class ReloadResultMapper implements Function<BatchData<SettingDBEntity>, Action> {

    public static final ReloadResultMapper INSTANCE = new ReloadResultMapper();

    @Override
    public SettingsReducer._OnSettingsChangedAction apply(BatchData<SettingDBEntity> it) {
        return new SettingsReducer._OnSettingsChangedAction(it);
    }


}
