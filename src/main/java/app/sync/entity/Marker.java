/*
 * Empty interface; it declares nothing for implementers to provide.
 */
package app.sync.entity;

public interface Marker {
}
