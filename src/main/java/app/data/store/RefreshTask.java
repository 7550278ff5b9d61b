/*
 * Stateless Runnable whose run only calls EpisodePlayer.noOpStart; it is shared as INSTANCE.
 */
package app.data.store;

public final class RefreshTask implements Runnable {

	public static final RefreshTask INSTANCE = new RefreshTask();


	private RefreshTask() {
	}

	@Override
	public final void run() {
		EpisodePlayer.noOpStart();
	}
}
