/*
 * Cache entry holding the radio genre list, with constructors for the loading,
 * loaded-but-not-cached and error states.
 */
package app.radio.query;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.model.RadioGenres;

import app.cache.CacheEntryState;

public class RadioGenresState extends CacheEntryState<RadioGenres> {
    public RadioGenresState() {
    }

    public RadioGenresState(@NonNull RadioGenres state) {
        super(state, false);
    }

    public RadioGenresState(boolean error) {
        super(error);
    }
}
