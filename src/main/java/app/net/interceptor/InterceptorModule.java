/*
 * An empty module; InterceptorFactory only checks that an instance exists.
 */
package app.net.interceptor;

public final class InterceptorModule {
}
