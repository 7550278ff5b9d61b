/*
 * Shared stateless mapper whose apply casts the incoming object to Result and returns
 * DataManager.extractUserPropertiesData for it, passing through any exception it throws.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class UserPropertiesDataMapper implements i {
    public static final UserPropertiesDataMapper INSTANCE = new UserPropertiesDataMapper();

    private UserPropertiesDataMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractUserPropertiesData((Result) obj);
    }
}
