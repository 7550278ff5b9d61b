/*
 * Handles a channel settings result by starting a subscription on its data's action stream and
 * then republishing the current settings object. The method is synchronized, so the subscription
 * is set up and setValue is called under this object's lock. Events of other types publish
 * nothing.
 */
package app.store.reducers;

import app.channel.settings.ChannelSettingReducer;
import app.channel.settings.ChannelSettingsFlatMapper;
import app.channel.settings.ErrorConsumer;
import app.channel.settings.IgnoreResultConsumer;
import fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettings;

public final class ChannelSettingsReducer extends n3.rx.flow.Subject<ChannelSettings, ChannelSettingReducer> {

    public ChannelSettingsReducer(ChannelSettings initial, ChannelSettingReducer key) {
        super(initial, key);
    }

    @Override
    public synchronized void handle(n3.rx.flow.Event event) {
        ChannelSettings state = null;
        // flatMap runs with delayErrors false and maxConcurrency Integer.MAX_VALUE, so inner
        // streams are not capped. IgnoreResultConsumer drops the mapped results and ErrorConsumer
        // takes any error.
        if (ChannelSettingReducer.ChannelSettingsResult.class.isAssignableFrom(event.getClass())) {
            // value is passed on unchanged; ChannelSettingsFlatMapper receives c and that same state
            // object along with the source's results.
            state = value;
            ((ChannelSettingReducer.ChannelSettingsResult) event).data.getActionStream()
                    .flatMap(new ChannelSettingsFlatMapper(key, state), false, Integer.MAX_VALUE)
                    .subscribe(IgnoreResultConsumer.INSTANCE, ErrorConsumer.INSTANCE);
        }
        if (state != null) {
            setValue(state);
        }
    }
}
