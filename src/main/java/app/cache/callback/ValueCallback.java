/*
 * Callback receiving a source, two named items and an updated value.
 */
package app.cache.callback;

public interface ValueCallback {
    void onValueUpdated(ValueSource source, Named2 named1, Named2 named2, Object value);
}
