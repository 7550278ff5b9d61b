/*
 * Single-method callback with no arguments; a queue carries one as its prepared listener.
 */
package app.data.store;

public interface OnPreparedListener {

	void onPrepared();
}
