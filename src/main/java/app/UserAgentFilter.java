package app;

/**
 * The user agent that the player's and the downloads' HTTP requests send.
 */
public final class UserAgentFilter {
    public final String userAgent;

    public UserAgentFilter(String userAgent) {
        this.userAgent = userAgent;
    }

    /** The user agent to send to the given url. */
    public String getUserAgent(String url) {
        return userAgent;
    }
}
