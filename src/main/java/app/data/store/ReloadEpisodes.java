/*
 * Immutable value that pairs a refresh flag with an episode list; equality, hashing and text are
 * all built from both fields. The constructor rejects a null list through the Kotlin intrinsic
 * check, so episodes is never null once an instance exists.
 */
package app.data.store;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.List;

public final class ReloadEpisodes {

	public final boolean isRefresh;
	public final List<Episode> episodes;

	public ReloadEpisodes(boolean isRefresh, List<? extends Episode> episodes) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(episodes, "episodes");
		this.isRefresh = isRefresh;
		this.episodes = (List<Episode>) ((List) episodes);
	}

	@Override
	public boolean equals(Object o) {
		if(this != o) {
			if(o instanceof ReloadEpisodes) {
				ReloadEpisodes other = (ReloadEpisodes) o;
				// Lists compare by content through areEqual, so two instances holding equal
				// episodes in the same order are equal.
				if(this.isRefresh == other.isRefresh && kotlin.jvm.internal.Intrinsics.areEqual(this.episodes, other.episodes)) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		boolean refresh = this.isRefresh;
		int refreshHash;
		if(refresh) {
			refreshHash = 1;
		} else {
			refreshHash = refresh?1:0;
		}

		int result = refreshHash;
		List episodes = this.episodes;
		int episodesHash;
		if(episodes != null) {
			episodesHash = episodes.hashCode();
		} else {
			episodesHash = 0;
		}

		// For example, refresh true with an empty list gives 1 * 31 + 1 = 32, since an empty list
		// hashes to 1.
		return result * 31 + episodesHash;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("ReloadEpisodes(isRefresh=");
		builder.append(this.isRefresh);
		builder.append(", episodes=");
		builder.append(this.episodes);
		builder.append(")");
		return builder.toString();
	}
}
