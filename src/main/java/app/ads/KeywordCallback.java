/*
 * Receives bid-response keywords, or null when the bid request fails.
 */
package app.ads;

public interface KeywordCallback {
    void onKeywords(String keywords);
}
