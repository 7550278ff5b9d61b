/*
 * Responds to tag selection in the tag view. Selecting a tag sets the activity's perTextFlag,
 * writes the tag into the search field and loads suggestions for it. Deselecting clears the search
 * field, hides the suggestion list and returns focus to the content editor.
 */
package app.community.create.listeners;

import android.widget.EditText;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;
import fm.welvilin.audio.radio.podcast.ui.community.create.MentionEditText;
import fm.welvilin.audio.radio.podcast.ui.views.tag.TagTextView;
import kotlin.jvm.internal.Intrinsics;

public final class TagClickListener implements TagTextView.OnTagActionListener {
    public final CreateOrUpdatePostActivity activity;

    public TagClickListener(CreateOrUpdatePostActivity createOrUpdatePostActivity) {
        this.activity = createOrUpdatePostActivity;
    }

    @Override
    public void onTagSelected(String tag) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        // Set true here and set false again by HashtagSelectListener when the mention text
        // changes.
        this.activity.perTextFlag = true;
        ((EditText) this.activity.getCachedView(R.id.searchEditText)).setText(tag);
        CreateOrUpdatePostActivity.loadTopicTagSuggestion(this.activity, tag);
    }

    @Override
    public void onTagDeselected(String tag) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        ((EditText) this.activity.getCachedView(R.id.searchEditText)).setText("");
        this.activity.hideRecyclerView();
        // requestFocus is skipped when the content editor already has focus.
        if (!((MentionEditText) this.activity.getCachedView(R.id.content_edit)).hasFocus()) {
            ((MentionEditText) this.activity.getCachedView(R.id.content_edit)).requestFocus();
        }
    }
}
