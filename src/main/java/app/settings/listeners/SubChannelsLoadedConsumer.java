/*
 * RxJava Consumer that merges each LoadedChannels emission into the activity's loadedChannels.
 * Unless the new batch reports an error or the merged map is empty, it then copies all merged
 * channels into a list, sorts the list with RealtimeChannelComparator and hands it to the adapter.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsSubChannelsActivity;

import app.channel.reducer.ChannelUtilsKt;

import java.util.Comparator;
import java.util.List;

public final class SubChannelsLoadedConsumer<T> implements io.reactivex.functions.Consumer<LoadedChannels> {
    public final SettingsSubChannelsActivity activity;

    public SubChannelsLoadedConsumer(SettingsSubChannelsActivity activity) {
        this.activity = activity;
    }

    public void accept(LoadedChannels new_channels) {
        LoadedChannels channels = this.activity.loadedChannels;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(new_channels, "it");
        // merge is called before the error check, so it runs for a batch that reports an error
        // too; only the adapter refresh is skipped.
        ChannelUtilsKt.merge(channels, new_channels);
        if (!new_channels.hasError() && !activity.loadedChannels.isEmpty()) {
            List<Channel> list = kotlin.collections.CollectionsKt.sortedWith((Iterable) kotlin.collections.CollectionsKt.toMutableList(activity.loadedChannels.values()), (Comparator) RealtimeChannelComparator.INSTANCE);
            this.activity.getAdapter().setNewData(list);
        }
    }
}
