/*
 * Empty abstract class; it declares no fields or methods.
 */
package app.sync.entity;

public abstract class SyncRecordBase {
}
