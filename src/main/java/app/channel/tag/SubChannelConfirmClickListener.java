/*
 * Confirm handler for the sub-channel picker. It takes the adapter's selected cids and either
 * stores them as the channels of the activity's tag or returns them to the calling activity, then
 * finishes the picker in both cases.
 */
package app.channel.tag;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.ui.tag.SubChannelSelectActivity;
import fm.welvilin.audio.radio.podcast.ui.tag.SubChannelSelectAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SubChannelConfirmClickListener implements View.OnClickListener {

    public final SubChannelSelectActivity activity;

    public SubChannelConfirmClickListener(SubChannelSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        SubChannelSelectAdapter channelAdapter = activity.mChannelAdapter;
        // Without an adapter, the click fails with Kotlin's uninitialized-property exception and
        // the picker stays open.
        if (channelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChannelAdapter");
            throw null;
        } else {
            // An empty selection is not rejected; it is stored or returned like any other.
            ArrayList<String> selected = channelAdapter.selectedCids;
            // Example: a tag name of "   " is blank, so the cids go back through the result intent
            // instead of being stored on a tag.
            String tagName = activity.tagName;
            // With a tag name the selection is stored on the tag, otherwise it is returned to the caller.
            if (tagName != null && !kotlin.text.StringsKt.isBlank((CharSequence) tagName)) {
                StoreHelper storeHelper = activity.storeHelper;
                if (storeHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("storeHelper");
                    throw null;
                }

                String name = activity.tagName;
                // tagName is read again after the blank check, and a null at this point throws a
                // NullPointerException.
                if (name == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                Intrinsics.checkExpressionValueIsNotNull(selected, "list");
                Intrinsics.checkParameterIsNotNull(name, "name");
                Intrinsics.checkParameterIsNotNull(selected, "cids");
                storeHelper.getTagHelper().updateTagChannels(name, selected);
            } else {
                Intent intent = new Intent();
                // The result carries the cids under the select_channel_list extra together with
                // RESULT_OK.
                intent.putStringArrayListExtra("select_channel_list", selected);
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
        }
    }
}
