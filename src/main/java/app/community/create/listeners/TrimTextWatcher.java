/*
 * Keeps the activity's hashtag input matched to the post text field. After each edit it stores the
 * text with leading and trailing characters at or below a space removed. The post button is
 * enabled only when something remains.
 */
package app.community.create.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TrimTextWatcher implements TextWatcher {
    public final CreateOrUpdatePostActivity activity;

    public TrimTextWatcher(CreateOrUpdatePostActivity createOrUpdatePostActivity) {
        this.activity = createOrUpdatePostActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkParameterIsNotNull(editable, "editable");
        CreateOrUpdatePostActivity createOrUpdatePostActivity = this.activity;
        String text = editable.toString();
        // start and end move inward from both ends: the loop first advances start past blanks,
        // then moves end back until it reaches a non-blank.
        int end = text.length() - 1;
        int start = 0;
        boolean startFound = false;
        // strip leading and trailing characters up to ' '
        while (start <= end) {
            char current = text.charAt(!startFound ? start : end);
            // Every character up to ' ' (0x20) counts as blank, including control characters such
            // as tab and newline, the same rule String.trim uses.
            boolean isBlank = current <= ' ';
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (!isBlank) {
                break;
            } else {
                end--;
            }
        }
        // For "  #tag " start stops at 2 and end at 5, giving "#tag"; all-blank or empty text
        // leaves start past end and yields "".
        text = text.subSequence(start, end + 1).toString();
        createOrUpdatePostActivity.hashTagInput = text;
        if (TextUtils.isEmpty(this.activity.hashTagInput)) {
            this.activity.updatePushPostButton(false);
        } else {
            this.activity.updatePushPostButton(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
    }
}
