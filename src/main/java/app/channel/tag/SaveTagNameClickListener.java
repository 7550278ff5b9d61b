/*
 * Click handler on the new-tag screen that removes the tag named by the activity's openedTagName
 * through the store's tag helper and then closes the screen.
 */
package app.channel.tag;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.ui.tag.NewTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SaveTagNameClickListener implements View.OnClickListener {

    public final NewTagActivity activity;

    public SaveTagNameClickListener(NewTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        StoreHelper helper = activity.storeHelper;
        // A null storeHelper raises Kotlin's uninitialized-property exception, so no tag is
        // removed and the screen stays open.
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storeHelper");
            throw null;
        }
        String tag = activity.openedTagName;
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        helper.getTagHelper().removeTag(tag);
        activity.finish();
    }
}
