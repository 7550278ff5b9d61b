/*
 * Empty interface; ComponentFactory.createModule returns it.
 */
package app.di.component;

public interface Marker {
}
