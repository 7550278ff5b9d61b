/*
 * Applies settings changes under this object's lock by passing the current Settings and each
 * _OnSettingsChangedAction to the key's onSettingsChangedAction. The returned settings are set
 * unless they are null, and other event types leave the settings untouched.
 */
package app.store.reducers;

import app.channel.settings.SettingsReducer;
import fm.welvilin.audio.radio.podcast.data.store.settings.Settings;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class SettingsReducer2 extends Subject<Settings, SettingsReducer> {

    public SettingsReducer2(Settings settings, SettingsReducer settingsReducer) {
        super(settings, settingsReducer);
    }

    @Override
    public void handle(Event event) {
        synchronized (this) {
            Settings settings = null;
            if (SettingsReducer._OnSettingsChangedAction.class.isAssignableFrom(event.getClass())) {
                settings = ((SettingsReducer) this.key).onSettingsChangedAction((Settings) this.value, (SettingsReducer._OnSettingsChangedAction) event);
            }
            if (settings != null) {
                setValue(settings);
            }
        }
    }
}
