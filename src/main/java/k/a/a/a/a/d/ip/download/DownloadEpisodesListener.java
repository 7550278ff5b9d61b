/*
 * Callback with one hook that receives a DownloadEpisodes value and one hook that takes no
 * arguments.
 */
package k.a.a.a.a.d.ip.download;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;

public interface DownloadEpisodesListener {
	void onEpisodesLoaded(final DownloadEpisodes p0);
	
	void onEpisodesCleared();
}
