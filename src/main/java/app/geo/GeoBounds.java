/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package app.geo;

public final class GeoBounds {
}
