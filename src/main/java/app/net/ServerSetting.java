package app.net;

/**
 * The server setting (README, "Settings"): the system property welvilin.server holds the root URL
 * of the server the app talks to. When it is set, every base URL is that root plus the URL's own
 * segment (api, data, sync, utils, dns, ip, location; web for the app's web pages), so that one server tells the APIs apart by
 * the first path segment; when it is unset, each base URL stays as the app names it.
 */
public final class ServerSetting {
    public static final String PROPERTY = "welvilin.server";

    private ServerSetting() {
    }

    public static String baseUrl(String segment, String url) {
        String root = System.getProperty(PROPERTY);
        if (root == null || root.isEmpty()) {
            return url;
        }
        return (root.endsWith("/") ? root : root + "/") + segment + "/";
    }

    /** A page of the app's web site (the About page's sibling pages): under the setting, the same path on the segment web. */
    public static String pageUrl(String url) {
        String site = "http://sampleaudioapp.example/";
        return url.startsWith(site) ? baseUrl("web", site) + url.substring(site.length()) : url;
    }
}
