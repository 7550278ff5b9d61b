/*
 * Lets a delete result through only when its batch holds something, so an empty batch produces no
 * change action.
 */
package app.channel.settings;

import app.data.prefs.BatchBuffer;
import app.sync.entity.Setting;

import io.reactivex.functions.Predicate;

public final class ClearSuccessFilter implements Predicate<BatchBuffer<Setting>> {

    public static final ClearSuccessFilter INSTANCE = new ClearSuccessFilter();

    @Override
    public boolean test(BatchBuffer<Setting> it) {
        return it.isNotEmpty();
    }
}
