/*
 * Delete callback for the new-tag screen: it refreshes the header, drops the channel's cid from
 * the activity's selected list and reloads channels for the remaining cids through a new channel
 * reducer.
 */
package app.channel.tag;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.tag.NewTagActivity;
import fm.welvilin.audio.radio.podcast.ui.tag.NewTagAdapter;

import app.store.reducers.ReducerProvider;

import kotlin.jvm.internal.Intrinsics;

public final class TagChannelRemoveListener implements NewTagAdapter.OnChannelDeleteListener {

    public final NewTagActivity activity;

    public TagChannelRemoveListener(NewTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChannelDelete(Channel channel) {

        Intrinsics.checkParameterIsNotNull(channel, "channel");
        NewTagActivity.refreshHeader(this.activity);
        // A cid that is not in the list leaves the list unchanged; List.remove(Object) drops only
        // the first match.
        activity.lastSelectCidList.remove(channel.getCid());
        ReducerProvider channelListStore = activity.channelListStore;
        if (channelListStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelListStore");
            throw null;
        }
        channelListStore.createChannelReducer().loadChannels(activity.lastSelectCidList);
    }
}
