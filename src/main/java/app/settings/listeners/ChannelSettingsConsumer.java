/*
 * RxJava Consumer that rebuilds the adapter's counts map from each ChannelSettings emission and
 * then refreshes the list. Each entry's key is paired with one ChannelSetting field, picked by
 * adapter.mode. ChannelItemClickListener later looks these keys up by channel cid to seed its
 * dialogs.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettings;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsSubChannelsActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsSubChannelsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class ChannelSettingsConsumer<T> implements io.reactivex.functions.Consumer<ChannelSettings> {
    public final SettingsSubChannelsActivity activity;

    public ChannelSettingsConsumer(SettingsSubChannelsActivity activity) {
        this.activity = activity;
    }

    public void accept(ChannelSettings it) {
        SettingsSubChannelsAdapter adapter = activity.getAdapter();
        // The Kotlin intrinsic throws on a null emission before any work is done.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(it, "it");
        if (adapter == null) {
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "channelSettings");
        // The list is sized to the entry count, since each entry yields exactly one pair.
        List<Pair<String, Integer>> pairs = new ArrayList<>(it.size());
        for (Map.Entry<String, ChannelSetting> channelSettingEntry : it.entrySet()) {
            // Mode 1001 reads the push count, 1002 auto delete and 1003 skip played; any other
            // mode, 1000 included, reads the auto-download limit.
            switch (adapter.mode) {
                default:
                    Pair pair = new Pair(channelSettingEntry.getKey(), channelSettingEntry.getValue().getAutoDownloadLimit());
                    pairs.add(pair);
                    break;
                case 1001:
                    pair = new Pair(channelSettingEntry.getKey(), channelSettingEntry.getValue().getPushCount());
                    pairs.add(pair);
                    break;
                case 1002:
                    pair = new Pair(channelSettingEntry.getKey(), channelSettingEntry.getValue().getAutoDelete());
                    pairs.add(pair);
                    break;
                case 1003:
                    pair = new Pair(channelSettingEntry.getKey(), channelSettingEntry.getValue().getSkipPlayed());
                    pairs.add(pair);
                    break;
            }
        }
        // The new map replaces the old counts as a whole, and notifyDataSetChanged then rebinds
        // every row so the rows show the new values.
        adapter.counts = kotlin.collections.MapsKt.toMap(pairs);
        adapter.notifyDataSetChanged();
    }
}
