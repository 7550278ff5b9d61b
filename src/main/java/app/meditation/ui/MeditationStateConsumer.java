/*
 * Routes each engine state in an array to its item view and reacts to preload failures. Engine ids
 * 0, 1 and 2 update item1, item2 and item3 through updateDownloading; a null state or any other id
 * updates nothing. Unless the activity is paused, an ERROR state caused by PRELOAD_NETWORK_INVALID
 * or PRELOAD_ERROR pauses that engine and shows a toast.
 */
package app.meditation.ui;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;
import fm.welvilin.audio.radio.podcast.ui.meditation.widget.MeditationPlayItemView;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.model.MeditationState;
import fm.welvilin.meditation.utils.ErrorCause;
import fm.welvilin.meditation.utils.PlaybackState;

import app.toast.ToastUtils;

public final class MeditationStateConsumer<T> implements o3.a.i0.g<MeditationState[]> {
	public final MeditationPlayerActivity activity;

	public MeditationStateConsumer( MeditationPlayerActivity meditationPlayerActivity) {
		this.activity = meditationPlayerActivity;
	}

	@Override
	public void accept(MeditationState[] it) {
		MeditationPlayerActivity activity = this.activity;

		for (MeditationState state : it) {

			Integer engineId = state != null ? state.getEngineId() : null;
			// Both tests are true when the id is null or neither 0 nor 1. A null state yields a
			// null id and passes through this branch without updating any view.
			if ((engineId == null || engineId != 0) &&
							(engineId == null || engineId != 1)) {

				if (engineId != null && engineId == 2 ) {
					MeditationPlayItemView meditationPlayItemView = (MeditationPlayItemView)activity.findCachedView(R$id.item3);
					p3.u.b.p.a(meditationPlayItemView, "item3");
					MeditationPlayerActivity.updateDownloading(activity, meditationPlayItemView, state);
				}
			} else if (engineId == 1) {
				MeditationPlayItemView itemView = (MeditationPlayItemView) activity.findCachedView(R$id.item2);
				p3.u.b.p.a(itemView, "item2");
				MeditationPlayerActivity.updateDownloading(activity, itemView, state);
			} else {
				MeditationPlayItemView itemView = (MeditationPlayItemView) activity.findCachedView(R$id.item1);
				p3.u.b.p.a(itemView, "item1");
				MeditationPlayerActivity.updateDownloading(activity, itemView, state);
			}

			// Downloading views update even while the activity is paused; only the error handling
			// below is skipped.
			if (activity.isPaused) continue;

			// A null state gives a null playback state, so the state is dereferenced on the next
			// line only when it is non-null.
			PlaybackState playbackState = state != null ? state.getPlaybackState() : null;

			if (playbackState == PlaybackState.ERROR && (state.getErrorCause() == ErrorCause.PRELOAD_NETWORK_INVALID || state.getErrorCause() == ErrorCause.PRELOAD_ERROR)) {
				activity.meditationManager.pause(state.getEngineId());
				ToastUtils.showToastResource(R.string.kk);
			}
		}
	}
}
