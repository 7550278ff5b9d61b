/*
 * Formats a positive downloaded size with a scale argument of 2, puts it into the string resource
 * kl and writes the result into the download_size text of the activity's header view.
 */
package app.download.callbacks;

import android.view.View;
import android.widget.TextView;

import app.deeplink.AppUtils;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * Shows the downloaded size in the header view
 */
public final class DownloadSizeConsumer<T> implements Consumer {

    public final DownloadedChannelActivity activity;

    public DownloadSizeConsumer(DownloadedChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object t) {
        Long it = (Long) t;
        // A size of zero or less leaves whatever text the header already shows.
        if (it > 0) {
            String string = activity.getString(R.string.kl, AppUtils.formatSizeWithScale(it, 2));
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.downl\u2026zeUtil.formatSize(it, 2))");
            View headerView = activity.mHeaderView;
            // If the header view or its download_size child is absent, the update is skipped
            // instead of throwing.
            if (headerView != null) {
                TextView mDownloadSize = (TextView) headerView.findViewById(fm.welvilin.audio.radio.podcast.R.id.download_size);
                if (mDownloadSize != null) {
                    mDownloadSize.setText(string);
                }
            }
        }
    }
}
