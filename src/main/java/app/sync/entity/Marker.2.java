/*
 * Declares an empty interface with no methods or constants.
 */
package app.sync.entity;

public interface Marker {
}
