/*
 * Drops a reload result whose batch is empty, so ReloadAsyncAction then emits nothing and no
 * change action is produced.
 */
package app.channel.settings;

import app.data.prefs.BatchBuffer;
import app.sync.entity.Setting;

import io.reactivex.functions.Predicate;

public final class ReloadSuccessFilter implements Predicate<BatchBuffer<Setting>> {

    public static final ReloadSuccessFilter INSTANCE = new ReloadSuccessFilter();

    @Override
    public boolean test(BatchBuffer<Setting> it) {
        return it.isNotEmpty();
    }
}
