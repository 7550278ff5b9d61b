package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless, so one shared INSTANCE suffices. Non-Result input fails at the cast.
 */
public final class EntryListMapper implements Function {
    public static final EntryListMapper INSTANCE = new EntryListMapper();

    private EntryListMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractEntryList((Result) obj);
    }
}
