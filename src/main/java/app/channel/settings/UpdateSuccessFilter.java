package app.channel.settings;

import app.data.prefs.BatchData;
import app.sync.entity.SettingDBEntity;

import io.reactivex.functions.Predicate;

/**
 * Drops empty batches, so an update that returns nothing dispatches no action.
 */
public final class UpdateSuccessFilter implements Predicate<BatchData<SettingDBEntity>> {

    public static final UpdateSuccessFilter INSTANCE = new UpdateSuccessFilter();

    @Override
    public boolean test(BatchData<SettingDBEntity> it) {
        return it.isNotEmpty();
    }
}
