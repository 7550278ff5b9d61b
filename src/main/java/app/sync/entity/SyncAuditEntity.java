/*
 * Empty interface that SyncAudit implements and names as its base type.
 */
package app.sync.entity;

public interface SyncAuditEntity {
}
