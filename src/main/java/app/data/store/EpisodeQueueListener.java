/*
 * Queue callbacks: onPlay gets the queue with its source and caller, while onEmpty takes no
 * arguments.
 */
package app.data.store;

public interface EpisodeQueueListener {

	void onEmpty();

	void onPlay(EpisodeQueue queue, String source, String caller);
}
