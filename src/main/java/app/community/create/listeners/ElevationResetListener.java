/*
 * Reacts to the post-creation list reporting a scroll back to its top. It asks the activity to
 * update its search layout with a true flag, then flattens the card holding the list by setting
 * its elevation to zero.
 */
package app.community.create.listeners;

import androidx.cardview.widget.CardView;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;
import fm.welvilin.audio.radio.podcast.ui.community.create.PostCreateRecyclerViewBehavior;
import kotlin.jvm.internal.Intrinsics;

public final class ElevationResetListener implements PostCreateRecyclerViewBehavior.OnScrollListener {
    public final CreateOrUpdatePostActivity activity;

    public ElevationResetListener(CreateOrUpdatePostActivity createOrUpdatePostActivity) {
        this.activity = createOrUpdatePostActivity;
    }

    @Override
    public void onScrollToTop() {
        CreateOrUpdatePostActivity.updateSearchLayout(this.activity, true);
        CardView cardView = (CardView) this.activity.getCachedView(R.id.recyclerViewContainer);
        Intrinsics.checkExpressionValueIsNotNull(cardView, "recyclerViewContainer");
        cardView.setCardElevation(0.0f);
    }
}
