/*
 * Empty interface with no methods, so implementers take on no behaviour.
 */
package app.download.journal;

public interface JournalCallback {
}
