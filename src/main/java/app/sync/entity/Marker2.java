/*
 * Declares an empty interface with no members in this package.
 */
package app.sync.entity;

public interface Marker2 {

}
