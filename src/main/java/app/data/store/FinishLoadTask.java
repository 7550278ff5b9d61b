/*
 * Stateless Runnable, shared through INSTANCE, whose run only calls EpisodePlayer.noOpResume.
 */
package app.data.store;

public final class FinishLoadTask implements Runnable {

	public static final FinishLoadTask INSTANCE = new FinishLoadTask();


	private FinishLoadTask() {
	}

	@Override
	public final void run() {
		EpisodePlayer.noOpResume();
	}
}
