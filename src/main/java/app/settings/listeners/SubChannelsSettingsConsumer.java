/*
 * RxJava Consumer that ignores the emitted Settings value; each emission only tells the adapter to
 * rebind every row, so rows redraw from whatever state they read.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.store.settings.Settings;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsSubChannelsActivity;

public final class SubChannelsSettingsConsumer<T> implements io.reactivex.functions.Consumer<Settings> {
    public final SettingsSubChannelsActivity activity;

    public SubChannelsSettingsConsumer(SettingsSubChannelsActivity activity) {
        this.activity = activity;
    }

    public void accept(Settings it) {
        activity.getAdapter().notifyDataSetChanged();
    }
}
