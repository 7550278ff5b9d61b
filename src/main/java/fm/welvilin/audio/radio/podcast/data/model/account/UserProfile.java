package fm.welvilin.audio.radio.podcast.data.model.account;

/**
 * An account's profile as the live screens get it; cache tells whether it came from the local
 * cache (true) or from the API (false).
 */
public final class UserProfile {
    private final Account account;
    private final boolean cache;

    public UserProfile(Account account, boolean cache) {
        this.account = account;
        this.cache = cache;
    }

    public Account component1() {
        return account;
    }

    public Account getAccount() {
        return account;
    }

    public boolean getCache() {
        return cache;
    }
}
