/*
 * Keeps an update result only when its batch is not empty, so an empty batch produces no change
 * action from UpdateSettingAction.
 */
package app.channel.settings;

import app.data.prefs.BatchBuffer;
import app.sync.entity.Setting;

import io.reactivex.functions.Predicate;

public final class UpdateSuccessFilter implements Predicate<BatchBuffer<Setting>> {

    public static final UpdateSuccessFilter INSTANCE = new UpdateSuccessFilter();

    @Override
    public boolean test(BatchBuffer<Setting> it) {
        return it.isNotEmpty();
    }
}
