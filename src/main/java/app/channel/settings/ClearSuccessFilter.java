package app.channel.settings;

import app.data.prefs.BatchData;
import app.sync.entity.SettingDBEntity;

import io.reactivex.functions.Predicate;

/**
 * Drops empty batches, so a clear that returns nothing dispatches no action.
 */
public final class ClearSuccessFilter implements Predicate<BatchData<SettingDBEntity>> {

    public static final ClearSuccessFilter INSTANCE = new ClearSuccessFilter();

    @Override
    public boolean test(BatchData<SettingDBEntity> it) {
        return it.isNotEmpty();
    }
}
