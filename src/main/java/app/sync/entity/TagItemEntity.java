/*
 * Read view of a tag item: its operation, cid and two nullable timestamps.
 */
package app.sync.entity;

public interface TagItemEntity {
    int getOperation();

    String getCid();

    Long getUpdateAt();

    Long getCreateAt();
}
