/*
 * Connects hashtag typing in the mention editor to the topic suggestion search. A non-null hashtag
 * text loses its leading '#', is copied into the search field and starts a suggestion load; a null
 * text closes the suggestion list.
 */
package app.community.create.listeners;

import android.widget.EditText;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;
import fm.welvilin.audio.radio.podcast.ui.community.create.MentionEditText;
import kotlin.text.StringsKt;

public final class HashtagSelectListener implements MentionEditText.OnMentionInputListener {
    public final CreateOrUpdatePostActivity activity;

    public HashtagSelectListener(CreateOrUpdatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMentionTextChanged(String text) {
        // Cleared on every mention change, whereas choosing a tag in TagClickListener sets it to
        // true.
        this.activity.perTextFlag = false;
        if (text != null) {
            String tag = StringsKt.removePrefix(text, (CharSequence) "#");
            ((EditText) this.activity.getCachedView(R.id.searchEditText)).setText(tag);
            CreateOrUpdatePostActivity.loadTopicTagSuggestion(this.activity, tag);
            return;
        }
        this.activity.hideRecyclerView();
    }
}
