/*
 * RxJava Consumer that casts each emitted item to ReportBox and hands it to the activity's
 * onReportLoaded. Any exception thrown by that method propagates out of accept unchanged.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import app.report.fetch.ReportBox;
import io.reactivex.functions.Consumer;

public final class ChannelDetailDataConsumer implements Consumer {
    private final ChannelDetailActivity activity;

    public ChannelDetailDataConsumer(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.onReportLoaded((ReportBox) obj);
    }
}
