/*
 * Reacts to each combination list state by updating the activity's combination button and adapter.
 * A non-empty list shows the button and replaces the adapter data. On the first such list, and
 * only while showCombinationViewOnStart is set, it also logs an impression and opens the
 * combination view. An empty list hides the button only when the adapter holds nothing yet.
 */
package app.meditation.ui;

import android.view.View;
import android.widget.ImageView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.store.meditation.MeditationCombinationListState;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;

import java.util.Collection;

public final class CombinationListConsumer<T> implements o3.a.i0.g<MeditationCombinationListState> {
	public final MeditationPlayerActivity activity;

	public CombinationListConsumer( MeditationPlayerActivity meditationPlayerActivity) {
		this.activity = meditationPlayerActivity;
	}

	@Override
	public void accept(MeditationCombinationListState stateData) {
		MeditationPlayerActivity activity = this.activity;

		boolean isStateDataEmpty;
		p3.u.b.p.a(stateData, "it");
		// The state is read as a collection, and whether it is empty decides between showing the
		// button and possibly hiding it.
		Collection combinations = stateData;
		if (!(isStateDataEmpty = combinations.isEmpty()) ) {
			ImageView imageView = (ImageView)activity.findCachedView(R$id.combinationButton);
			p3.u.b.p.a(imageView, "combinationButton");
			imageView.setVisibility(View.VISIBLE);

			activity.getCombinationAdapter().setNewData(p3.p.g.c(combinations));
			if (activity.showCombinationViewOnStart) {
				activity.analyticsLogger.eventTracker.logEvent("zen_combine_imp",null, null, 0L);
				activity.showCombinationView(2000L);
				// Clearing the flag keeps later non-empty lists from logging the impression and
				// reopening the view.
				activity.showCombinationViewOnStart = false;
			}

		} else {
			Collection data = activity.getCombinationAdapter().getData();
			boolean isLastDataEmpty;

			// An empty update keeps the button visible while earlier data is still in the adapter,
			// so an empty state after a filled one does not hide it.
			if ((data == null || data.isEmpty())) {
				isLastDataEmpty = true;
			} else {
				isLastDataEmpty = false;
			}
			if (isLastDataEmpty) {
				ImageView imageView = (ImageView)activity.findCachedView(R$id.combinationButton);
				p3.u.b.p.a(imageView, "combinationButton");
				imageView.setVisibility(View.GONE);
			}
		}
	}
}
