/*
 * Watches the topic search field and reloads topic tag suggestions for its full text after every
 * edit, but only while the search layout is visible. The before-change and on-change callbacks do
 * nothing.
 */
package app.community.create.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    public final CreateOrUpdatePostActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public SearchTextWatcher(CreateOrUpdatePostActivity createOrUpdatePostActivity) {
        this.activity = createOrUpdatePostActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        LinearLayout linearLayout = (LinearLayout) this.activity.getCachedView(R.id.searchLayout);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "searchLayout");
        // 0 is View.VISIBLE, so edits made while the search layout is hidden or gone start no
        // suggestion load from here.
        if (linearLayout.getVisibility() == 0) {
            CreateOrUpdatePostActivity createOrUpdatePostActivity = this.activity;
            // A null editable becomes an empty query rather than a null one.
            String text = editable != null ? editable.toString() : null;
            if (text == null) {
                text = "";
            }
            CreateOrUpdatePostActivity.loadTopicTagSuggestion(createOrUpdatePostActivity, text);
        }
    }
}
