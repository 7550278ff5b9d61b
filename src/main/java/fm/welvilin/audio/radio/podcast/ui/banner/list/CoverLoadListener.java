/*
 * Handles the result of the channel cover image load. When the image is ready it turns it into a
 * bitmap and sets a blurred copy as the header background. It also extracts a dominant color in
 * the background, which then recolors the status bar, the collapsing toolbar scrim and the reveal
 * background of the owning FeaturedEpisodeListActivity. The color result arrives on the main
 * thread and is bound to the activity lifecycle, so a result that comes after DESTROY is dropped.
 * The reveal animation starts only when the new color differs from the reveal view's previous fill
 * color, and its state changes are routed back to the owner's onRevealStateChanged.
 */
package fm.welvilin.audio.radio.podcast.ui.banner.list;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.palette.PaletteHelper;
import app.ui.WindowUtils;
import app.deeplink.AppUtils;

import timber.log.Timber;

public class CoverLoadListener implements RequestListener {

    public final FeaturedEpisodeListActivity owner;

    public CoverLoadListener(FeaturedEpisodeListActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its normal failure handling; the header keeps
        // its default scrim color and background.
        return false;
    }

    @SuppressLint("CheckResult")
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast relies on the listener being registered for Drawable requests, as the
        // activity's glideListener field is.
        Bitmap bitmap = AppUtils.drawableToBitmap((Drawable)resource);
        PaletteHelper.getDominantColorAsync(bitmap)
                .compose(owner.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyCoverColor, CoverLoadListener::logExtractError);
        try {
            // Blurring allocates another bitmap; if memory runs out, the unblurred bitmap is shown
            // instead so the header still gets an image.
            owner.backCover.setImageBitmap(AppUtils.blurBitmap(bitmap, 12, false));
        } catch (OutOfMemoryError outOfMemoryError) {
            owner.backCover.setImageBitmap(bitmap);
        }
        // Returning false means Glide still delivers the resource to the request's target (mCover
        // in the activity).
        return false;
    }

    /**
     * Stores the color on the owner first, so onRevealStateChanged later paints backCover with
     * this same value.
     */
    public void applyCoverColor(Integer color) throws Exception {
        owner.scrimColor = color;
        WindowUtils.setStatusBarColorAnimated(owner, owner.scrimColor);
        owner.mCollapsingToolbar.setContentScrimColor(owner.scrimColor);
        // The previous fill color is read before it is overwritten, because the comparison below
        // needs both values.
        int oldColor = owner.mRevealBackgroundView.getFillPaintColor();
        owner.mRevealBackgroundView.setFillPaintColor(owner.scrimColor);
        if (oldColor != owner.scrimColor) {
            owner.mRevealBackgroundView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself, so the reveal starts once, at the first draw
                    // after layout when width and height are known; it starts from the view's
                    // center.
                    owner.mRevealBackgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
                    owner.mRevealBackgroundView.startFromLocation(new int[] {
                            owner.mRevealBackgroundView.getWidth() / 2, owner.mRevealBackgroundView.getHeight() / 2});
                    return true;
                }
            });
            owner.mRevealBackgroundView.setOnStateChangeListener(owner::onRevealStateChanged);

            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int flags = owner.getWindow().getDecorView().getSystemUiVisibility();
                // Clear the light status bar flag so the status bar icons turn white.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                owner.getWindow().getDecorView().setSystemUiVisibility(flags);
            }

        }
    }

    /**
     * A failed extraction is only logged, so the UI keeps the default scrimColor.
     */
    public static void logExtractError(Throwable throwable) throws Exception {
        Timber.w(throwable, "extract errFor!", new Object[0]);
    }
}
