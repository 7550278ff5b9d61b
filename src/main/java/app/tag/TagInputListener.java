/*
 * Turns an editor action into a tag submission. It handles only action id 0 that comes with a
 * key-down Enter event (key code 66, action 0); anything else returns false. Input that matches
 * the tag view's pattern goes to its listener, and anything else sends an empty string and shows a
 * toast. In both cases the field is cleared and the event is consumed.
 */
package app.tag;

import android.view.KeyEvent;
import android.widget.TextView;

import fm.welvilin.audio.radio.podcast.ui.views.tag.TagTextView;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.toast.ToastUtils;

import kotlin.text.StringsKt;

public final class TagInputListener implements android.widget.TextView.OnEditorActionListener {
    public final TagTextView tagView;

    public TagInputListener(TagTextView view) {
        this.tagView = view;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != 0) {
            return false;
        }
        KeyEvent keyEvent = event;
        if (keyEvent == null || keyEvent.getKeyCode() != 66 || keyEvent.getAction() != 0) {
            return false;
        }
        this.tagView.keyHandled = true;
        String input = v.getText().toString();
        if (this.tagView.isValid.matcher(input).matches()) {
            // removePrefix strips at most one leading '#', so '##news' becomes '#news' and input
            // without '#' passes unchanged.
            String tag = kotlin.text.StringsKt.removePrefix(v.getText().toString(), "#");
            TagTextView.OnTagInputListener listener = this.tagView.onTagInputListener;
            if (listener != null) {
                listener.onTagInput(tag);
            }
        } else {
            TagTextView.OnTagInputListener listener = this.tagView.onTagInputListener;
            if (listener != null) {
                listener.onTagInput("");
            }
            ToastUtils.showToastText(this.tagView.getResources().getString(R.string.ai6));
        }
        v.setText("");
        return true;
    }
}
