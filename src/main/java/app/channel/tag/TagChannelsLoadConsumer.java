/*
 * Rebuilds the new-tag list whenever loaded channels arrive. It walks the activity's selected cids
 * in order, sorts the resulting channels using the subscribed-channel status and the saved sort
 * preference, gives them to the tag adapter and then refreshes the header.
 */
package app.channel.tag;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.personal.SortType;
import fm.welvilin.audio.radio.podcast.ui.tag.NewTagActivity;

import java.util.ArrayList;
import java.util.List;

import app.live.room.setup.broadcaster.CollectionUtils;
import app.meditation.ui.MeditationHelper;
import app.store.reducers.RootStore;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class TagChannelsLoadConsumer implements Consumer<LoadedChannels> {

    public final NewTagActivity activity;

    public TagChannelsLoadConsumer(NewTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(LoadedChannels channels) {

        // Channels that are not loaded yet are shown as placeholders built from their cid.
        Iterable<String> cids = activity.lastSelectCidList;
        // The initial capacity comes from the cid collection, with 10 passed to sizeOrDefault as
        // the fallback.
        List<Channel> newData = new ArrayList<>(CollectionUtils.sizeOrDefault(cids, 10));
        for (String cid : cids) {
            // Output follows the cid list, so a cid listed twice yields two entries, and a loaded
            // channel whose cid is not listed is left out.
            Channel channel = (Channel) channels.get(cid);
            if (channel == null) {
                channel = new Channel(cid);
            }
            newData.add(channel);
        }

        RootStore rootStore = activity.getMRootStore();
        Intrinsics.checkExpressionValueIsNotNull(rootStore, "mRootStore");
        SubscribedChannelStatus status = rootStore.getSubscribedChannelStatus();
        Intrinsics.checkExpressionValueIsNotNull(status, "mRootStore.subscribedChannelStatus");
        SortType.Companion companion = SortType.Companion;
        // A missing preferenceManager, sort value or adapter throws before setNewData, so the list
        // keeps its old data.
        PreferencesManager preferenceManager = activity.preferenceManager;
        if (preferenceManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
        Integer sort = preferenceManager.getSubscribedSort();
        if (sort == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Example: cids [a, b] with only b loaded give [placeholder a, b], which sortChannels
        // orders by the mode that SortType.fromValue maps the stored integer to.
        List<Channel> sortedData = MeditationHelper.sortChannels(newData, status, companion.fromValue(sort.intValue()));
        BaseQuickAdapter newTagAdapter = activity.newTagAdapter;
        if (newTagAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newTagAdapter");
            throw null;
        }
        newTagAdapter.setNewData(sortedData);
        // The header is updated only after the adapter holds the new data.
        activity.updateHeader();
    }
}
