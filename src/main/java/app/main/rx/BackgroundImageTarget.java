/*
 * Shows the activity's discover popup once its background image has loaded through Glide, and can
 * start a countdown stream afterwards. onResourceReady is the entry point: it checks the
 * activity's state, puts the drawable into the background view, records the impression and show
 * count, and attaches a pre-show listener to the popup held by MainActivity. It then shows the
 * popup and, when the campaign countdown is positive, feeds 50 ms ticks to a CountDownConsumer.
 * resizeDialogImage sets the background view's size from the dialog window width and the
 * drawable's aspect ratio. onLoadCleared removes the popup from the activity.
 */
package app.main.rx;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;

import app.ui.WindowUtils;
import app.splash.v3.CampaignHolder;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.SetOnPreShowListenerAction;
import fm.welvilin.audiobook.radio.podcastz.R;

import io.reactivex.internal.operators.flowable.FlowableOnBackpressureDrop;

import java.util.concurrent.TimeUnit;

public class BackgroundImageTarget extends com.bumptech.glide.request.target.CustomTarget {
    public final MainActivity mainActivity;
    public final ImageView imageView;
    public final String imageUrl;
    public final Window window;
    public final ImageView dialogImageView;
    /**
     * Campaign settings. getCountDown is treated as seconds, because the tick count multiplies it
     * by 1000 to get milliseconds.
     */
    public final CampaignHolder countDownConfig;

    public BackgroundImageTarget(MainActivity mainActivity, ImageView backgroundImageView,
            String imageUrl, Window window, ImageView dialogImageView, CampaignHolder countdownConfig) {
        // Integer.MIN_VALUE on both sides is Glide's SIZE_ORIGINAL, so the drawable arrives at its
        // own dimensions and is not fitted to a view.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.mainActivity = mainActivity;
        this.imageView = backgroundImageView;
        this.imageUrl = imageUrl;
        this.window = window;
        this.dialogImageView = dialogImageView;
        this.countDownConfig = countdownConfig;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // When Glide releases the image, the activity's discover popup is set to null, so
        // getMDiscoverPopup returns null afterwards.
        mainActivity.setMDiscoverPopup(null);
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        Drawable background = (Drawable) resource;
        // The popup is shown only when all of these hold: the activity is not finishing, it is in
        // portrait, the pager is on page 0 and the activity is not paused. Otherwise the loaded
        // image is ignored and nothing is counted.
        if (!mainActivity.isFinishing()
                && mainActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && mainActivity.viewPager != null && mainActivity.viewPager.getCurrentItem() == 0
                && !mainActivity.getMIsPaused()) {
            this.imageView.setImageDrawable(background);
            mainActivity.analyticsLogger.logCountedEvent("discover_popup", imageUrl, "imp");
            PreferencesManager p = mainActivity.mPreferencesManager;
            // The show count and last show time are stored before the dialog is shown; for
            // example, a stored count of 2 becomes 3.
            Integer showCount = p.getSplashDialogShowCount().intValue() + 1;
            p.setSplashDialogShowCount(showCount);
            mainActivity.mPreferencesManager.setSplashDialogLastShowTime(System.currentTimeMillis());
            WelvilinMaterialDialog cmd = mainActivity.getMDiscoverPopup();
            DialogPreShowListener rsl = new DialogPreShowListener(this, this.window, this.dialogImageView, background, this.imageView);
            // If there is no popup, throw null raises a NullPointerException here. By then the
            // impression and show count have already been recorded, but nothing has been shown.
            if (cmd == null) {
                throw null;
            } else {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(rsl, "listener");
            }
            MaterialDialog md = cmd.materialDialog;
            SetOnPreShowListenerAction prsl = new SetOnPreShowListenerAction(cmd, rsl);
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(md, "$this$onPreShow");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(prsl, "callback");
            // The pre-show callback is registered before show() so that it runs as this dialog
            // appears. It carries the window, dialog image, drawable and background view, the same
            // values resizeDialogImage takes.
            com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt.onPreShow(md, prsl);
            mainActivity.getMDiscoverPopup().materialDialog.show();
            if (this.countDownConfig.campaign.getCountDown() > 0) {
                MainActivity ma2 = mainActivity;
                int countDown = this.countDownConfig.campaign.getCountDown();
                if (ma2 == null) {
                    throw null;
                } else {
                    // one tick every 50 ms for the whole countdown
                    int ticks = countDown * 1000 / 50;
                    io.reactivex.Flowable<Long> interval = io.reactivex.Flowable.interval(0L, 50, TimeUnit.MILLISECONDS);
                    if (interval == null) {
                        throw null;
                    }
                    // Ticks the subscriber cannot keep up with are dropped, not buffered. The
                    // stream is composed with the activity's bindToLifecycle transformer. Ticks
                    // reach CountDownConsumer on the Android main thread, and any error goes to
                    // CountDownErrorConsumer.
                    interval.onBackpressureDrop().compose(ma2.<Long>bindToLifecycle()).take(ticks + 1).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new CountDownConsumer(ma2, 50, countDown), CountDownErrorConsumer.instance);
                }
            }
        }
    }

    /**
     * Gives the background view the dialog window's width and a height scaled by the drawable's
     * aspect ratio. The height is capped so the image, the dialog image and the margins fit within
     * the screen's long side.
     */
    public void resizeDialogImage(Window window, ImageView dialogImageView, Drawable background,
            ImageView backgroundImageView, WelvilinMaterialDialog cmd) {
        WindowManager.LayoutParams layoutParams;
        if (window == null) {
            layoutParams = null;
        } else {
            layoutParams = window.getAttributes();
        }
        // Only an explicit pixel width is handled. MATCH_PARENT and WRAP_CONTENT are negative
        // constants, and a null window yields no attributes; in both cases the view is left
        // unchanged.
        if ((layoutParams != null) && (layoutParams.width > 0)) {
            int verticalMargins = 0;
            // measure(0, 0) passes specs of size 0 with mode UNSPECIFIED, which gives the dialog
            // image its natural height for the height limit below.
            dialogImageView.measure(0, 0);
            int margin = mainActivity.getResources().getDimensionPixelSize(R.dimen.i7);
            int screenLongSide = WindowUtils.getScreenLongSide(mainActivity);
            ViewGroup.LayoutParams dialogImageLayoutParams = dialogImageView.getLayoutParams();
            if (dialogImageLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) dialogImageLayoutParams;
                verticalMargins = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }
            int imageHeight = background.getIntrinsicHeight() * layoutParams.width / background.getIntrinsicWidth();
            // Example: a 600x900 drawable in a 1000 px window scales to 1500 px. With a 2000 px
            // long side, a margin of 40, a measured height of 200 and vertical margins of 20, the
            // cap is 2000 - 80 - 200 - 20 = 1700, so 1500 stays. With a 1600 px long side, the cap
            // of 1300 is used instead.
            int maxHeight = screenLongSide - margin * 2 - dialogImageView.getMeasuredHeight() - verticalMargins;
            if (imageHeight > maxHeight) {
                imageHeight = maxHeight;
            }
            ViewGroup.LayoutParams backgroundImageLayoutParams = backgroundImageView.getLayoutParams();
            if (backgroundImageLayoutParams != null) {
                backgroundImageLayoutParams.height = imageHeight;
                backgroundImageLayoutParams.width = layoutParams.width;
            }
        }
    }
}
