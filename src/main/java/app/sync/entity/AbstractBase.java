/*
 * Empty abstract base type with no fields, constructors or methods.
 */
package app.sync.entity;

public abstract class AbstractBase {
}
