/*
 * Stateless Runnable whose run only calls EpisodePlayer.noOpStop; it is shared as INSTANCE.
 */
package app.data.store;

public final class ResetTask implements Runnable {

	public static final ResetTask INSTANCE = new ResetTask();


	private ResetTask() {
	}

	@Override
	public final void run() {
		EpisodePlayer.noOpStop();
	}
}
