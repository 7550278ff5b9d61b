/*
 * Shows the topic tag suggestions returned by the suggestion request. A non-empty list makes the
 * suggestion card visible, scrolls its list back to the first row, positions the card and fills
 * the adapter. With the search layout open the card sits at its own origin. Otherwise it is
 * shifted down by the content editor's height plus the tag group's height and vertical margins,
 * and the editor is capped at three lines when too little room remains above the bottom action
 * view. A null or empty list leaves an empty card in search mode and hides the list otherwise.
 */
package app.community.create.listeners;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.data.model.post.TopicTagSuggestionList;
import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;
import fm.welvilin.audio.radio.podcast.ui.community.create.MentionEditText;
import fm.welvilin.audio.radio.podcast.ui.views.tag.TagViewGroup;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class TopicSuggestionConsumer<T> implements Consumer<TopicTagSuggestionList> {
    public final CreateOrUpdatePostActivity activity;

    public TopicSuggestionConsumer(CreateOrUpdatePostActivity createOrUpdatePostActivity) {
        this.activity = createOrUpdatePostActivity;
    }

    @Override
    public final void accept(TopicTagSuggestionList topicTagSuggestionList) {
        CardView cardView;
        // A null list is handled the same way as an empty one.
        Collection list = topicTagSuggestionList.getList();
        if (list != null && !list.isEmpty()) {
            cardView = (CardView) this.activity.getCachedView(R.id.recyclerViewContainer);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "recyclerViewContainer");
            cardView.setVisibility(0);
            RecyclerView recyclerView = (RecyclerView) this.activity.getCachedView(R.id.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // Position 0 with offset 0 puts a new result at its first row instead of the old
                // scroll position; this is skipped when no layout manager is set.
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
            LinearLayout linearLayout = (LinearLayout) this.activity.getCachedView(R.id.searchLayout);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "searchLayout");
            if (linearLayout.getVisibility() == 0) {
                CardView cardView2 = (CardView) this.activity.getCachedView(R.id.recyclerViewContainer);
                Intrinsics.checkExpressionValueIsNotNull(cardView2, "recyclerViewContainer");
                // In search mode the translation is reset to 0, removing any offset left by the
                // other branch.
                cardView2.setTranslationY(0.0f);
            } else {
                // place the suggestions below the tag group and the content editor
                TagViewGroup tagViewGroup = (TagViewGroup) this.activity.getCachedView(R.id.tag_group);
                Intrinsics.checkExpressionValueIsNotNull(tagViewGroup, "tag_group");
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tagViewGroup.getLayoutParams();
                TagViewGroup tagViewGroup2 = (TagViewGroup) this.activity.getCachedView(R.id.tag_group);
                Intrinsics.checkExpressionValueIsNotNull(tagViewGroup2, "tag_group");
                // Example: a tag group measured at 40 px with top and bottom margins of 8 and 12
                // gives 60; null layout params count as zero margins.
                int tagGroupHeight = tagViewGroup2.getMeasuredHeight()
                        + (marginLayoutParams != null ? marginLayoutParams.topMargin : 0)
                        + (marginLayoutParams != null ? marginLayoutParams.bottomMargin : 0);
                MentionEditText contentEdit = (MentionEditText) this.activity.getCachedView(R.id.content_edit);
                Intrinsics.checkExpressionValueIsNotNull(contentEdit, "content_edit");
                // Adding a 200 px editor to that example gives an offset of 260.
                int offset = contentEdit.getMeasuredHeight() + tagGroupHeight;
                int[] contentLocation = new int[2];
                ((MentionEditText) this.activity.getCachedView(R.id.content_edit)).getLocationInWindow(contentLocation);
                int[] bottomLocation = new int[2];
                ((LinearLayout) this.activity.getCachedView(R.id.bottomActionView)).getLocationInWindow(bottomLocation);
                // Index 1 holds the window y coordinate. Example: bar at y 1200, editor at y 300
                // and offset 700 leave 200 px; if recyclerViewMinHeight is larger, the editor is
                // capped.
                if (bottomLocation[1] - contentLocation[1] - offset < this.activity.recyclerViewMinHeight) {
                    // not enough room left: limit the editor to three lines
                    contentEdit = (MentionEditText) this.activity.getCachedView(R.id.content_edit);
                    Intrinsics.checkExpressionValueIsNotNull(contentEdit, "content_edit");
                    contentEdit.setMaxLines(3);
                    ((MentionEditText) this.activity.getCachedView(R.id.content_edit)).measure(0, 0);
                    contentEdit = (MentionEditText) this.activity.getCachedView(R.id.content_edit);
                    Intrinsics.checkExpressionValueIsNotNull(contentEdit, "content_edit");
                    offset = contentEdit.getMeasuredHeight() + tagGroupHeight;
                }
                cardView = (CardView) this.activity.getCachedView(R.id.recyclerViewContainer);
                Intrinsics.checkExpressionValueIsNotNull(cardView, "recyclerViewContainer");
                cardView.setTranslationY((float) offset);
            }
            this.activity.getSuggestionAdapter().setNewData(topicTagSuggestionList.getList());
            return;
        }
        LinearLayout linearLayout2 = (LinearLayout) this.activity.getCachedView(R.id.searchLayout);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "searchLayout");
        // Empty result while searching: the card stays visible with no rows.
        if (linearLayout2.getVisibility() == 0) {
            cardView = (CardView) this.activity.getCachedView(R.id.recyclerViewContainer);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "recyclerViewContainer");
            cardView.setVisibility(0);
            this.activity.getSuggestionAdapter().setNewData(new ArrayList());
            return;
        }
        // Outside search mode an empty result closes the suggestion list.
        this.activity.hideRecyclerView();
    }
}
