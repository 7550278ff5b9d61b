/*
 * Marker subtype of Provider, implemented by InstanceProvider for fixed values.
 */
package l3.scope;

import javax.inject.Provider;

public interface ScopedProvider<T> extends Provider<T> {
}
