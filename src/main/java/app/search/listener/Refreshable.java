/*
 * Single-method contract for anything that can be asked to refresh.
 */
package app.search.listener;

public interface Refreshable {

    void refresh();
}
