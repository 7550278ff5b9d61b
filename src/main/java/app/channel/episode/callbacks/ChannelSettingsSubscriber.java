/*
 * Checks the current channel's saved resume episode id each time a settings snapshot arrives. When
 * that id is missing or blank, the adapter's resume episode is cleared and the header is redrawn.
 * A non-blank id leaves the adapter unchanged, so this consumer can remove a resume entry but
 * never sets one.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettings;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChannelSettingsSubscriber<T> implements io.reactivex.functions.Consumer<ChannelSettings> {
    public final ChannelEpisodeFragment fragment;

    public ChannelSettingsSubscriber(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(ChannelSettings it) {
        ChannelEpisodeFragment fragment = this.fragment;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        Channel channel = fragment.channel;
        if(channel != null) {
            String cid = channel.getCid();
            if(cid != null) {
                // Settings are looked up by channel cid. A channel with no entry is handled the
                // same way as one whose last eid is empty.
                ChannelSetting cs = (ChannelSetting)it.get(cid);
                String resumeEpisodeId;
                if(cs != null) {
                    resumeEpisodeId = cs.getLastEid();
                } else {
                    resumeEpisodeId = null;
                }

                boolean needUpdate = false;
                if((resumeEpisodeId == null || StringsKt.isBlank(((CharSequence)resumeEpisodeId))) == true) {
                    ChannelEpisodeAdapter adapter = fragment.adapter;
                    // The header is redrawn only when a resume episode was actually removed, so
                    // repeated snapshots without an id cause no further header updates.
                    if(adapter.resumeEpisode != null) {
                        adapter.resumeEpisode = null;
                        needUpdate = true;
                    }

                    if(needUpdate) {
                        adapter.updateHeader();
                    }
                }
            }
        }

    }
}
