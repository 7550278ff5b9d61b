/*
 * Watches the delete-account text field and clears an error state the activity has flagged. After
 * an edit while hasError is set, it restores the text colour from a theme attribute and resets the
 * background drawable, then clears the flag. The before-change and on-change callbacks do nothing.
 */
package app.settings.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.deeplink.AppUtils;
import fm.welvilin.audio.radio.podcast.ui.settings.DeleteAccountActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

public class DeleteAccountEditTextWatcher implements TextWatcher {
    public final DeleteAccountActivity activity;

    public DeleteAccountEditTextWatcher(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override public void afterTextChanged(Editable editable) {
        DeleteAccountActivity activity2;
        DeleteAccountActivity activity = this.activity;
        // Restore the normal input style once the user edits after an error
        if (activity.hasError) {
            // The colour is resolved through a theme attribute rather than a fixed colour, so it
            // follows the activity's current theme.
            int resourceId = AppUtils.getThemeResourceId(activity, R.attr.ej);
            DeleteAccountActivity activity3 = this.activity;
            activity3.editText.setTextColor(activity3.getResources().getColor(resourceId));
            this.activity.editText.setBackgroundResource(R.drawable.b8);
            activity2 = this.activity;
            // The flag is cleared last, so the style reset runs once per error and not on every
            // keystroke.
            activity2.hasError = false;
        }
    }

    @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
