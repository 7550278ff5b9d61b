/*
 * Save handler on the new-tag screen. It requires a name and at least one selected channel and
 * shows a toast if either is missing. Otherwise it renames the opened tag or posts a TagHolder
 * event, stores the selected cids under the current name and closes the screen.
 */
package app.channel.tag;

import android.text.TextUtils;
import android.view.View;

import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.ui.tag.NewTagActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.List;

import app.playback.event.TagHolder;
import app.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TagSaveClickListener implements View.OnClickListener {

    public final NewTagActivity activity;

    public TagSaveClickListener(NewTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        StoreHelper helper;
        // A null current name also counts as empty for TextUtils.isEmpty, so it stops here with a
        // toast as well.
        if (TextUtils.isEmpty(activity.currentTagName)) {
            ToastUtils.show(R.string.zq);
        } else if (activity.lastSelectCidList.size() <= 0) {
            ToastUtils.show(R.string.zp);
        } else {
            // An existing tag whose name changed is renamed, otherwise the new name is broadcast.
            if (!TextUtils.isEmpty(activity.openedTagName) && !Intrinsics.areEqual(activity.openedTagName, activity.currentTagName)) {
                helper = activity.storeHelper;
                if (helper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("storeHelper");
                    throw null;
                }

                // Example: an opened tag "Jazz" with current name "Blues" is renamed here; an
                // empty opened name or an unchanged one posts TagHolder(false, current) on the
                // event bus instead.
                helper.getTagHelper().changeTagName(activity.openedTagName, activity.currentTagName);
            } else {
                activity.eventBus.post(new TagHolder(false, activity.currentTagName));
            }

            // Channels are stored in both branches under currentTagName, after any rename, so they
            // end up on the tag's final name.
            helper = activity.storeHelper;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("storeHelper");
                throw null;
            }
            String name = activity.currentTagName;
            List<String> cids = activity.lastSelectCidList;
            Intrinsics.checkParameterIsNotNull(name, "name");
            Intrinsics.checkParameterIsNotNull(cids, "cids");
            helper.getTagHelper().updateTagChannels(name, cids);
            activity.finish();
        }
    }
}
