/*
 * Runs an episode search on the channel episode fragment when the keyboard's search action is
 * pressed with non-blank text. It hides the soft keyboard, clears focus and the cursor from the
 * search field, stores the keyword on the fragment and starts the search.
 */
package app.channel.episode.callbacks;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.deeplink.AppUtils;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final ChannelEpisodeFragment fragment;
    public final EditText editText;

    public SearchEditorListener(ChannelEpisodeFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is the IME search action
        if(actionId == 3) {
            Intrinsics.checkExpressionValueIsNotNull(v, "v");
            String keyword = v.getText().toString();
            // Whitespace-only text counts as blank. It neither searches nor hides the keyboard,
            // but the search action is still reported as handled.
            boolean blank = keyword == null || StringsKt.isBlank(((CharSequence)keyword));

            if(!blank) {
                AppUtils.hideSoftInput(this.editText);
                this.editText.clearFocus();
                EditText searchEditView = this.editText;
                Intrinsics.checkExpressionValueIsNotNull(searchEditView, "searchEditView");
                searchEditView.setCursorVisible(false);
                this.fragment.searchKeyword = keyword;
                this.fragment.searchEpisodes();
            }

            return true;
        } else {
            // Any other action returns false, so it gets the default handling.
            return false;
        }
    }
}
