/*
 * Tints the reveal background of a WelvilinNewPlayerVideoView with the dominant color of a freshly
 * loaded cover image. The success callback turns the drawable into a bitmap and starts
 * PaletteHelper.getDominantColorAsync. The color it produces reaches onPaletteColor, and any error
 * reaches logPaletteError. Both load callbacks return false.
 */
package fm.welvilin.audio.radio.podcast.ui.play.episode;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import d.g.a.r.f;
import d.g.a.r.j.j;

import fm.welvilin.audio.radio.podcast.ui.views.RevealBackgroundView;

import lib.app.audio.radio.podcast.data.store.state.PlaybackState;
import app.palette.PaletteHelper;
import app.deeplink.AppUtils;

import w3.a.a;

public class ImageLoadListener implements f{
    public final WelvilinNewPlayerVideoView videoView;

    public ImageLoadListener(WelvilinNewPlayerVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean a(@Nullable GlideException e, Object model, j target, boolean isFirstResource) {

        return false;
    }

    @Override
    public boolean a(Object resource, Object model, j target, DataSource dataSource, boolean isFirstResource) {
        // The cast throws ClassCastException if the loaded resource is not a Drawable.
        Drawable drawable = (Drawable) resource;
        final RevealBackgroundView bgView = videoView.revealBackgroundView;
        if (bgView != null) {
            Bitmap bitmap = AppUtils.drawableToBitmap(drawable);
            PaletteHelper.getDominantColorAsync(bitmap).
                    a(o3.a.f0.a.a.a())
                    .a(this::onPaletteColor,
                    ImageLoadListener::logPaletteError);
        }
        return false;
    }

    public void onPaletteColor(Integer color) throws Exception {
        // Checked again because the color arrives after an asynchronous step, by which time the
        // field may be null.
        if (videoView.revealBackgroundView == null) {
            return;
        }

        videoView.backgroundColor = color;
        videoView.revealBackgroundView.setFillPaintColor(color);

        // Passing null schedules the reveal animation again for the next pre-draw, now using the
        // new fill color.
        WelvilinNewPlayerVideoView.setupRevealBackgroundFor(videoView, null);
        videoView.episodeManager.dispatch(new PlaybackState.EpisodeProgress(videoView.episode.getEid(), color)).d();
    }

    public static void logPaletteError(Throwable throwable) throws Exception {
        a.d_5.c(throwable, "PaletteUtil extract!", new Object[0]);

    }
}
