/*
 * A CacheEntryState holding ListeningStats; the boolean constructor passes its caching flag
 * straight to the base class.
 */
package app.stats;

import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningStats;

import app.cache.CacheEntryState;

public final class ListeningStatsState extends CacheEntryState<ListeningStats> {

		public ListeningStatsState() {
			super();
		}

		public ListeningStatsState(boolean shouldCache) {
			super(shouldCache);
		}
	}
