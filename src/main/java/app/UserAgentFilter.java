package app;

/**
 * The User-Agent the app sends when it fetches media and downloads: the app's own, for every URL.
 */
public final class UserAgentFilter {
    public final String userAgent;

    public UserAgentFilter(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent(String url) {
        return userAgent;
    }
}
