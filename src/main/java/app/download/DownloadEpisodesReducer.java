/*
 * Holds an action that carries a list of EpisodeEntity objects; the constructor accepts a list of
 * any subtype and keeps that same list reference without copying.
 */
package app.download;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import java.util.List;

@n3.rx.flow.annotations.Monitored
public final class DownloadEpisodesReducer {
		public static final class UpdateDownloadEpisodesAction implements n3.rx.flow.Action {
				public final List<EpisodeEntity> entities;

				public UpdateDownloadEpisodesAction(List<? extends EpisodeEntity> entities) {
					super();
					this.entities = (List<EpisodeEntity>) entities;
				}
			}
	}
