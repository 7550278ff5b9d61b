/*
 * Handles a tap on one row of a MaterialDialog tag list shown for SubscribedContentAdapter. It
 * gathers the cids of the adapter's selected channels, closes the dialog and leaves action mode.
 * Row 0 then opens the new-tag screen, and any other row adds the cids to the tag at that row
 * through the store's TagsActions, after showing a toast.
 */
package app.channel.share;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.ui.subscribed.SubscribedContentAdapter;
import com.afollestad.materialdialogs.MaterialDialog;
import java.util.List;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.deeplink.RouteLauncher;

import app.tags.store.TagsReducer.TagsActions;

import app.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TagDialogClickListener implements View.OnClickListener {
    public final SubscribedContentAdapter adapter;
    public final List<String> items;
    public final MaterialDialog dialog;
    public final SubscribedContentAdapter.TagItemViewHolder holder;

    public TagDialogClickListener(SubscribedContentAdapter adapter, List<String> items, MaterialDialog dialog, SubscribedContentAdapter.TagItemViewHolder tagItemViewHolder) {
        this.adapter = adapter;
        this.items = items;
        this.dialog = dialog;
        holder = tagItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> arrayList = new ArrayList<>();
        // The tag name is read by the row's adapter position, so items must line up row for row
        // with the dialog list; for example, tapping row 2 names items.get(2).
        String str = (String) items.get(holder.getAdapterPosition());
        // The cids are copied before exitActionMode runs, so both branches use this snapshot even
        // if leaving action mode changes mSelectedList.
        for (Channel cid : adapter.mSelectedList) {
            arrayList.add(cid.getCid());
        }
        dialog.dismiss();
        adapter.exitActionMode();
        // Row 0 opens the new-tag screen with the selected cids and no tag. Other rows remove the
        // cids from the selection and add them to the chosen tag.
        if (holder.getAdapterPosition() == 0) {
            RouteLauncher.openNewTag(null, arrayList);
            return;
        }
        // The toast uses the R.string.adm format filled with the tag name and appears before
        // mStoreHelper is checked, so it shows even when the store is unset.
        ToastUtils.showToastText(holder.itemView.getContext().getString(R.string.adm, str));
        StoreHelper storeHelper = adapter.mStoreHelper;
        if (storeHelper != null) {
            TagsActions tagsActions = storeHelper.getTagsActions();
            // A null entry in items fails this Kotlin check before addTagItems runs.
            Intrinsics.checkExpressionValueIsNotNull((Object) str, "tag");
            tagsActions.addTagItems(str, arrayList);
            return;
        }
        // Reached only when the adapter's mStoreHelper is null; Kotlin's helper throws
        // UninitializedPropertyAccessException, so throw null is never executed.
        Intrinsics.throwUninitializedPropertyAccessException("mStoreHelper");
        throw null;
    }
}
