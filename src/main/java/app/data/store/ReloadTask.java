/*
 * Runnable bound to a player and an id; running it calls playRadioEpisodeById with that id.
 */
package app.data.store;

public final class ReloadTask implements Runnable {

	private final EpisodePlayer player;
	private final String id;


	public ReloadTask(EpisodePlayer player, String id) {
		this.player = player;
		this.id = id;
	}

	@Override
	public final void run() {
		player.playRadioEpisodeById(id);
	}
}
