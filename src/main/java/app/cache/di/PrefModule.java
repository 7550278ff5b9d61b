/*
 * Empty class that both preference providers keep a reference to.
 */
package app.cache.di;

public final class PrefModule {
}
