/*
 * Empty module type; the provider factories below keep an instance but never read it.
 */
package app.network.http;

public final class NetworkModule {
}
