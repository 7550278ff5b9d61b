/*
 * Exposes one name string through getName for callers to read.
 */
package app.cache.callback;

public interface Named2 {
    String getName();
}
