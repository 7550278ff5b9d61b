/*
 * Runnable that, when run, calls onEmpty on the listener it was built with.
 */
package app.data.store;

public final class ViewCallbackRunnable implements Runnable {

	private final EpisodeQueueListener listener;


	public ViewCallbackRunnable(EpisodeQueueListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.onEmpty();
	}
}
