/*
 * Logging callback with two forms: a tagged operation with a cid, or a throwable.
 */
package app.sync.entity;

public interface Logger2 {

    void log(String tag, String operation, String cid);

    void log(String tag, Throwable stackTrace);
}
