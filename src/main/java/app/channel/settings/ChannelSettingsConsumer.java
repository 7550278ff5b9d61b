/*
 * Applies each ChannelSettings2 of a batch to the ChannelSettings store according to the batch's
 * action code. Codes 1 and 2 save a ChannelSetting built from the item under its cid, code 3
 * removes the cid, and any other code leaves the store unchanged. ChannelSettingsFlatMapper
 * attaches it with doOnNext, so it runs once per item as the batch is emitted.
 */
package app.channel.settings;

import app.data.prefs.BatchBuffer;
import app.sync.entity.ChannelSettings2;

import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettings;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelSettingsConsumer<T> implements io.reactivex.functions.Consumer {

    public final BatchBuffer.BatchAction event;
    public final ChannelSettings settings;

    public ChannelSettingsConsumer(BatchBuffer.BatchAction batchAction, ChannelSettings channelSettings) {
        this.event = batchAction;
        this.settings = channelSettings;
    }

    @Override
    public void accept(Object obj) {
        ChannelSettings2 channelSettings2 = (ChannelSettings2) obj;
        // The code comes from the batch action that every item of the same batch shares.
        int i = this.event.action;
        // actions 1 and 2 store the setting, 3 removes it
        if (i == 1 || i == 2) {
            // Throws on a null item before the store is touched.
            Intrinsics.checkExpressionValueIsNotNull(channelSettings2, "it");
            StringBuilder builder = new StringBuilder("--> cid:");
            builder.append(channelSettings2.getCid());
            builder.append(" sort:");
            builder.append(channelSettings2.getSort());
            builder.append(" playOrder:");
            builder.append(channelSettings2.getPlayOrder());
            builder.append(" lastEid:");
            builder.append(channelSettings2.getLastEid());
            builder.append(" filter:");
            builder.append(channelSettings2.getFilter());
            String message = builder.toString();
            this.settings.put(channelSettings2.getCid(), new ChannelSetting(channelSettings2));
        } else if (i == 3) {
            Intrinsics.checkExpressionValueIsNotNull(channelSettings2, "it");
            // Removal needs only the cid; the rest of the item is ignored.
            this.settings.remove(channelSettings2.getCid());
        }
    }
}
