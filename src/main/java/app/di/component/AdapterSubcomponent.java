/*
 * Empty type returned by createAdapterSubcomponent; it declares no injection methods.
 */
package app.di.component;

public interface AdapterSubcomponent {
}
