/*
 * Mapping step that hands each emitted List to the interceptor's episode helper and returns
 * whatever loadEpisodeList builds from it, with null as the second argument.
 */
package app.download;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEventInterceptor;

import java.util.Collection;
import java.util.List;

import p3.u.b.p;

public final class CachedDownloadsMapper<T, R> implements o3.a.i0.i {

		public final DownloadEventInterceptor interceptor;

		public CachedDownloadsMapper(DownloadEventInterceptor interceptor) {
			this.interceptor = interceptor;
		}

		@Override
		public final Object apply(Object o) {
			p.d(((List) o), "it");
			return this.interceptor.episodeHelper.loadEpisodeList((Collection) ((List) o), (String) null);
		}
	}
