/*
 * Declares an empty abstract class that has no fields or methods for subclasses.
 */
package app.sync.entity;

public abstract class ItemBase {
}
