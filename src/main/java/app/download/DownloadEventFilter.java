/*
 * Predicate that marks a downloaded episode for removal only when auto-delete applies to its
 * channel and the episode id is absent from a next-up id set supplied at construction. The
 * channel's own setting is read from the root store through the interceptor's store helper, with
 * the global setting used when the channel has none, and every decision is logged.
 */
package app.download;

import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEventInterceptor;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import java.util.HashSet;

import download.rx.AppLogger;
import app.util.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadEventFilter<T> implements io.reactivex.functions.Predicate {

		public final DownloadEventInterceptor interceptor;
		/**
		 * Episode ids in the next-up list; an entity whose id appears here is always kept.
		 */
		public final HashSet nextUpIds;

		public DownloadEventFilter(DownloadEventInterceptor interceptor, HashSet hashSet) {
			this.interceptor = interceptor;
			this.nextUpIds = hashSet;
		}

		/**
		 * @param o the episode entity
		 * @return true if the entity should be removed. Otherwise, false
		 */
		@Override
		public final boolean test(Object o) {
			boolean result = true;

			EpisodeEntity entity = (EpisodeEntity) o;
			Intrinsics.checkParameterIsNotNull(entity, "entity");

			StoreHelper storeHelper = this.interceptor.storeHelper;
			String cid = entity.getCid();
			Intrinsics.checkExpressionValueIsNotNull(cid, "entity.cid");
			ChannelSetting setting = storeHelper.rootStore.channelSettings().get(cid);
			// Example: channel auto-delete -1 with global 1 enables deletion; channel 0 disables
			// it whatever the global value is; a channel with no entry uses the global value
			// directly.
			boolean autoDeleteEnabled;
			if (setting != null) {
				// a negative channel value falls back to the global setting
				autoDeleteEnabled = setting.getAutoDelete() < 0
						? storeHelper.rootStore.globalChannelSetting().getAutoDelete() > 0
						: setting.getAutoDelete() > 0;
			} else {
				autoDeleteEnabled = storeHelper.rootStore.globalChannelSetting().getAutoDelete() > 0;
			}

			// don't delete if in nextUp list
			String eid = entity.getEId();
			boolean containsInNextUp = nextUpIds.contains(eid);
			result = autoDeleteEnabled && !containsInNextUp;

			AppLogger.i("DownloadEventInterceptor",
					CommonHelpers.newBuilderString("checkAndRemovePlayedAndDownloadedEpisodes [")
							.append(entity.getEId())
							.append("]filter1 ").append(result)
							.append(" autoDeleteEnabled: ").append(autoDeleteEnabled)
							.append(" containsInNextUp: ").append(containsInNextUp)
							.toString()
			);

			return result;
		}
	}
