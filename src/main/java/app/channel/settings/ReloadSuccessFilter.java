package app.channel.settings;

import app.data.prefs.BatchData;
import app.sync.entity.SettingDBEntity;

import io.reactivex.functions.Predicate;

/**
 * Drops empty batches, so a reload that returns nothing dispatches no action.
 */
public final class ReloadSuccessFilter implements Predicate<BatchData<SettingDBEntity>> {

    public static final ReloadSuccessFilter INSTANCE = new ReloadSuccessFilter();

    @Override
    public boolean test(BatchData<SettingDBEntity> it) {
        return it.isNotEmpty();
    }
}
