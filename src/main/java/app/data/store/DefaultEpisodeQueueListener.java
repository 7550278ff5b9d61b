package app.data.store;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.List;

import app.deeplink.RouteLauncher;

public class DefaultEpisodeQueueListener implements EpisodeQueueListener {

	public final EpisodePlayer player;

	public DefaultEpisodeQueueListener(EpisodePlayer player) {
		this.player = player;
	}

	@Override
	public void onPlay(EpisodeQueue queue, String source, String caller) {
		List<Episode> episodes = queue.state.episodes;
		Episode episode = null;
		int index = queue.state.index;
		// An out-of-range index leaves the episode null, and onPlay then does nothing at all.
		if (index >= 0 && index < episodes.size()) {
			episode = episodes.get(index);
		}
		if (episode == null) {
			return;
		}
		player.prepareEpisodes(queue.state.episodes,
				queue.state.index,
				queue.state.timestamp,
				queue.state.autoPlay,
				queue.state.showDialog,
				queue.state.ignoreNetwork,
				queue.state.keepPosition,
				queue.state.playType,
				queue.state.listener,
				queue.state.source);
		// The player screen opens when the queue asks for it, or for a confirmed video queue
		// that does not allow video, and only after preparation was requested.
		if (queue.state.showPlayer || (queue.state.confirmed && episode.isVideo() && !queue.state.allowVideo)) {
			RouteLauncher.openEpisodePlayer(source);
		}
	}

	@Override
	public void onEmpty() {
	}
}
