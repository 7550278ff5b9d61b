/*
 * Item handler for the reducer's batch stream; it does nothing, since SettingsChangeConsumer has
 * already applied each item.
 */
package app.channel.settings;

import app.sync.entity.Setting;

import io.reactivex.functions.Consumer;

public final class SettingsConsumer implements Consumer<Setting> {

    public static final SettingsConsumer INSTANCE = new SettingsConsumer();

    @Override
    public void accept(Setting setting) {

    }
}
