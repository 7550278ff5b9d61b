package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless, so one shared INSTANCE suffices. Non-Result input fails at the cast.
 */
public final class ItemListMapper implements Function {
    public static final ItemListMapper INSTANCE = new ItemListMapper();

    private ItemListMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractItemList((Result) obj);
    }
}
