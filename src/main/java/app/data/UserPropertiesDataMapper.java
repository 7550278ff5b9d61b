package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless, so one shared INSTANCE serves every caller. Input must be a Result, else
 * ClassCastException.
 */
public final class UserPropertiesDataMapper implements Function {
    public static final UserPropertiesDataMapper INSTANCE = new UserPropertiesDataMapper();

    private UserPropertiesDataMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractUserPropertiesData((Result) obj);
    }
}
