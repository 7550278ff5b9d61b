/*
 * Empty abstract type that NewRelease extends and names as its requery base type.
 */
package app.sync.entity;

public abstract class NewReleaseBase {
}
