/*
 * Glide listener for a channel cover on ChannelDetailActivity. When the cover is ready, a blurred
 * copy becomes the activity's background cover. If the channel lacks a valid cover color, the
 * bitmap's dominant color is extracted asynchronously and comes back through CoverColorConsumer to
 * updateCoverColor. Extraction errors go through ThrowableConsumer to logExtractError.
 */
package app.channel.detail;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.trello.rxlifecycle3.android.ActivityEvent;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;

import app.data.DataManagerClearAction;
import app.deeplink.ReportErrorConsumer;
import app.palette.PaletteHelper;
import app.deeplink.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class CoverColorListener implements RequestListener {

    public final ChannelDetailActivity activity;
    public final Channel channel;

    public CoverColorListener(ChannelDetailActivity activity, Channel channel) {
        this.activity = activity;
        this.channel = channel;
    }


    public static void logExtractError(Throwable error) throws Exception {
        Object[] args = new Object[0];
        Timber.w(error, "Extract error!", args);
    }

    public void updateCoverColor(Channel channel, Integer color) throws Exception {
        activity.coverColor = color;
        // The activity's color is always overwritten. The channel takes the color only when it
        // differs from the constant -5592406 and the channel's own cover color is not already
        // valid. A report is sent only if needReportCoverColor then returns true.
        if (activity.coverColor != -5592406 && !channel.isCoverColorValid()) {
            channel.setCoverExtColor(activity.coverColor);
            if (channel.needReportCoverColor()) {
                DataManager dataManager2 = activity.dataManager;
                dataManager2.welvilinApi.reportChannelCoverColor(channel.getCid(), channel.getCoverExtColorString())
                        .subscribe(DataManagerClearAction.INSTANCE, ReportErrorConsumer.INSTANCE);
            }
        }
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    @SuppressLint("CheckResult")
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = AppUtils.drawableToBitmap((Drawable) resource);
        try {
            ChannelDetailActivity activity1 = activity;
            activity1.backCover.setImageBitmap(AppUtils.blurBitmap(bitmap, 12, false));
        } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException unused) {
        }
        if (!channel.isCoverColorValid()) {
            // The color Single is bound to the activity's DESTROY event and delivers on the main
            // thread, so updateCoverColor runs on the main thread and stops once the activity is
            // destroyed.
            io.reactivex.Single dominantColor = PaletteHelper.getDominantColorAsync(bitmap).compose(activity.<Integer>bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread());
            dominantColor.subscribe(new CoverColorConsumer(this, channel), ThrowableConsumer.INSTANCE);
        }
        // Returning false, as onLoadFailed also does, lets Glide deliver the resource to the
        // target as usual.
        return false;
    }
}
