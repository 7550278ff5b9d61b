package app.store.account;

import fm.welvilin.audio.radio.podcast.data.model.account.UserProperties;

import app.cache.CacheEntryState;

/**
 * The signed-in user's properties (identities and memberships), loading, loaded or failed.
 */
public class UserPropertiesAction extends CacheEntryState<UserProperties> {

    public UserPropertiesAction() {
        super();
    }

    public UserPropertiesAction(UserProperties properties, boolean cached) {
        super(properties, cached);
    }

    public UserPropertiesAction(boolean error) {
        super(error);
    }
}
