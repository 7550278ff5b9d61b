/*
 * Handles a failed topic tag suggestion request. While the search layout is visible, the
 * suggestion card stays shown with an empty list; otherwise the activity hides the suggestion
 * list. In both cases the error message is logged.
 */
package app.community.create.listeners;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import java.util.ArrayList;

public final class SuggestionErrorConsumer<T> implements Consumer<Throwable> {
    public final CreateOrUpdatePostActivity activity;

    public SuggestionErrorConsumer(CreateOrUpdatePostActivity createOrUpdatePostActivity) {
        this.activity = createOrUpdatePostActivity;
    }

    @Override
    public final void accept(Throwable throwable) {
        LinearLayout linearLayout = (LinearLayout) this.activity.getCachedView(R.id.searchLayout);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "searchLayout");
        // 0 is View.VISIBLE; this matches the empty-result branch of TopicSuggestionConsumer,
        // which also keeps the card shown with no rows.
        if (linearLayout.getVisibility() == 0) {
            CardView cardView = (CardView) this.activity.getCachedView(R.id.recyclerViewContainer);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "recyclerViewContainer");
            cardView.setVisibility(0);
            this.activity.getSuggestionAdapter().setNewData(new ArrayList());
        } else {
            this.activity.hideRecyclerView();
        }
        // Only the message is logged, not the stack trace, since the throwable itself is not
        // passed to Timber.
        StringBuilder stringBuilder = new StringBuilder("getTopicTagSuggestion error : ");
        stringBuilder.append(throwable.getMessage());
        Timber.e(stringBuilder.toString(), new Object[0]);
    }
}
