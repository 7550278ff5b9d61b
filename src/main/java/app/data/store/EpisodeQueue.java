package app.data.store;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the builder itself as its state, so later changes to that builder also show through this
 * queue.
 */
public class EpisodeQueue {

	public final EpisodeQueueBuilder state;

	public EpisodeQueue(EpisodeQueueBuilder state) {
		this.state = state;
	}


	public static class EpisodeQueueBuilder {

		public final List<Episode> episodes;
		public int playType;
		public int index;
		public long timestamp;
		public boolean showDialog;
		public String source;
		public boolean autoPlay;
		public boolean ignoreNetwork;
		public boolean resetPosition;
		public boolean isLocal;
		public boolean keepPosition;
		public boolean allowVideo;
		public boolean confirmed;
		/** The queue plays in the order given (a cover click), not reordered. */
		public boolean keepOrder;
		/** 1: play the channel from its first episode (the channel and detail screens' play buttons). */
		public int playOrder;
		public boolean fromDetail;
		public boolean fromChannel;
		public boolean resumeProgress;
		/** The picked list replaces the queue (car and watch picks). */
		public boolean replaceList;
		/** Open the player screen once the queue is prepared (deep links). */
		public boolean showPlayer;
		public boolean fromList;
		public OnPreparedListener listener;


		public EpisodeQueueBuilder(List<Episode> list, int index) {
			// Always copies the input list, so later changes to the caller's list never reach the
			// queue; null or empty gives a fresh empty list.
			this.episodes = list == null || list.isEmpty() ? new ArrayList<Episode>()
					: new ArrayList<>(list);
			this.index = index;
			// Timestamp stays at -1 until a caller sets one.
			this.timestamp = -1;
			this.autoPlay = false;
			this.ignoreNetwork = false;
			this.keepPosition = false;
			this.resetPosition = false;
			this.isLocal = false;
			this.showDialog = false;
			this.playType = 0;
			this.source = "";
			this.confirmed = false;
		}

		public EpisodeQueueBuilder(EpisodeQueue serviceState) {
			// The episode list is copied, while the listener reference is shared with the source
			// state.
			this.episodes = new ArrayList<>(serviceState.state.episodes);
			this.index = serviceState.state.index;
			this.timestamp = serviceState.state.timestamp;
			this.autoPlay = serviceState.state.autoPlay;
			this.ignoreNetwork = serviceState.state.ignoreNetwork;
			this.resetPosition = serviceState.state.resetPosition;
			this.isLocal = serviceState.state.isLocal;
			this.keepPosition = serviceState.state.keepPosition;
			this.allowVideo = serviceState.state.allowVideo;
			this.playType = serviceState.state.playType;
			this.showDialog = serviceState.state.showDialog;
			this.source = serviceState.state.source;
			this.listener = serviceState.state.listener;
			this.confirmed = serviceState.state.confirmed;
			this.keepOrder = serviceState.state.keepOrder;
			this.playOrder = serviceState.state.playOrder;
			this.fromDetail = serviceState.state.fromDetail;
			this.fromChannel = serviceState.state.fromChannel;
			this.resumeProgress = serviceState.state.resumeProgress;
			this.replaceList = serviceState.state.replaceList;
			this.showPlayer = serviceState.state.showPlayer;
			this.fromList = serviceState.state.fromList;
		}

		public EpisodeQueue build() {
			// Play order 1: the show's list, newest first as its pages show it, is turned round, so the
			// queue plays on from the picked episode to the next newer one. Applied once: a queue built
			// again from this one keeps the order it has.
			if (playOrder == 1) {
				java.util.Collections.reverse(episodes);
				index = episodes.size() - 1 - index;
				playOrder = 0;
			}
			return new EpisodeQueue(this);
		}
	}
}
