/*
 * Empty type returned by createViewSubcomponent; it declares no methods.
 */
package app.di.component;

public interface ViewSubcomponent {
}
