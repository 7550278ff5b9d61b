/*
 * The audio player screen for one episode, built as a custom view. It shows the episode's cover,
 * titles and playback controls, and takes a theme color from the cover art. Tapping the title or
 * the head area toggles a panel of extra controls for speed, volume boost and previous/next. A
 * promotion card, configured through remote config and fetched from the API, takes turns with
 * native ads on the cover, and the promotionAbsent flag decides which of the two may appear.
 * onAttachedToWindow starts the tick-driven ad streams, and onDetachedFromWindow cancels
 * animators, disposes every subscription and destroys held ads.
 */
package fm.welvilin.audio.radio.podcast.ui.play.episode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mopub.nativeads.AutoRefreshable;
import com.mopub.nativeads.NativeAd;

import app.lifecycle.ComponentLocator;
import app.util2.DateTimeUtils;
import app.ui.WindowUtils;
import app.image.glide.GlideApp;
import app.image.glide.ImageLoader;
import app.palette.PaletteHelper;
import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.data.ResultDataMapper;
import app.data.helpers.EpisodeUtils;
import app.core.audio.radio.podcast.data.store.episode.color.UpdateEpisodeColorAction;
import app.welvilin.player.callbacks.AudioViewTimePredicate;
import app.welvilin.player.callbacks.AudioViewBitmapRunnable;
import app.welvilin.player.callbacks.AdContainerAnimatorListener;
import app.welvilin.player.callbacks.AudioViewAdMapper;
import app.welvilin.player.callbacks.AudioViewErrorConsumer;
import app.welvilin.player.callbacks.AudioViewLongPredicate;
import app.welvilin.player.callbacks.AudioViewLongMapper;
import app.welvilin.player.callbacks.AudioViewAdLogger;
import app.welvilin.player.callbacks.PlaybackTickConsumer;
import app.welvilin.player.callbacks.AudioViewNativeAdConsumer;
import app.welvilin.player.callbacks.AudioViewBooleanPredicate;
import app.welvilin.player.callbacks.ErrorLogConsumer;
import app.welvilin.player.callbacks.AudioViewAdConsumer;
import app.welvilin.player.callbacks.NativeAdBinder;
import app.welvilin.player.callbacks.AudioViewTimestampMapper;
import app.welvilin.player.callbacks.PlayerViewTransitionListener;
import app.welvilin.player.callbacks.AudioViewChargingPredicate;
import app.welvilin.player.callbacks.AudioViewLongMapper2;
import app.welvilin.player.callbacks.PromotionClickListener;
import app.welvilin.player.callbacks.AudioViewMapper;
import app.welvilin.player.callbacks.AudioViewPredicate;
import app.welvilin.player.callbacks.AudioViewThrowableConsumer;
import app.welvilin.player.callbacks.AudioViewPromotionConsumer;
import app.core.audio.radio.podcast.ui.player.episode.PromotionShowAnimatorListener;
import app.welvilin.player.callbacks.AudioViewBooleanConsumer;
import app.welvilin.player.callbacks.AudioViewUpdater;
import app.deeplink.DeepLinkRouter;
import app.deeplink.AppUtils;
import app.toast.ToastUtils;
import app.player.exo.ui.TimeBar;
import app.locker.player.LockerPlayerLauncher;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.PromotionInfo;
import fm.welvilin.audio.radio.podcast.data.model.PromotionInfoBundle;
import fm.welvilin.audio.radio.podcast.ui.base.BaseBottomSheetDialogFragment;
import fm.welvilin.audio.radio.podcast.ui.play.ColorableMediaRouteButton;
import fm.welvilin.audio.radio.podcast.ui.play.PlayPauseView;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audio.radio.podcast.ui.views.CheckableImageButton;
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton;
import fm.welvilin.audio.radio.podcast.ui.views.RevealBackgroundView;
import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.exo.ui.WelviLinTimeBar;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureDrop;
import io.reactivex.internal.operators.flowable.FlowableSwitchMap;
import io.reactivex.internal.operators.flowable.FlowableThrottleFirstTimed;
import io.reactivex.subjects.PublishSubject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the shared media player view, which supplies the player, episode, themeColor, the stores
 * and the helpers used here, and returns this layout's concrete widgets through the overridden
 * getters.
 */
public class WelvilinNewPlayerAudioView extends WelvilinNewPlayerMediaView {
    /**
     * Animates the animation container between the full cover position and the small action-bar
     * cover, in either direction. It is cancelled before each new transition and on back or
     * detach.
     */
    public Animator coverAnimator;
    /**
     * Slides the ad container in or out horizontally, in parallel with coverAnimator.
     */
    public Animator adSlideAnimator;
    /**
     * Subscription to the chain fed by adShownSubject. It is created on attach and disposed on
     * detach.
     */
    public io.reactivex.disposables.Disposable adQueueDisposable;
    /**
     * The ad currently kept on screen after retainDisplayedAd took it out of pendingAd. It is
     * destroyed when a newer ad replaces it or in destroyAds.
     */
    public NativeAd displayedAd;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.ao)
    @Nullable
    public ImageView accountBgView;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.ap)
    @Nullable
    public ImageView accountIcon;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.as)
    @Nullable
    public TextView accountNameView;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.b1)
    public CardView actionBarCoverContainer;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.b2)
    public ImageView actionBarCoverView;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.cp)
    public CardView adContainer;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.cq)
    public ImageView adCoverBackground;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.cr)
    public FrameLayout adViewContainer;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.ab8)
    public View agjust;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.e9)
    public CardView animationContainerView;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.e8)
    public ImageView animationImageView;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.fu)
    public View bgLayoutView;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.yl)
    public ImageView btnFastBack;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.ym)
    public ImageView btnFastForward;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.yk)
    public PlayPauseView btnPlay;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.yn)
    public TypefaceIconView btnPlaylist;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.ki)
    public TextView channelTitle;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.ra)
    public TextView commentBtnText;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.rb)
    public View commentBtnTextView;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.m_)
    @Nullable
    public ImageView contentImageView;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.ma)
    @Nullable
    public CardView contentImageViewContainer;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.mc)
    @Nullable
    public TextView contentView;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.s2)
    public ImageView customPlaylistImage;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.rj)
    public ProgressImageButton downloadBtn;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.ye)
    public ImageView episodeCover;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.iv)
    public View episodeCoverLayout;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.s8)
    public WelviLinTimeBar episodeTimeBar;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.s9)
    public TextView episodeTitle;
    /**
     * Fades the title container out or back in while the promotion card slides. It is cancelled
     * before a new show or hide starts.
     */
    public Animator titleAnimator;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.ro)
    public ImageView favBtnImage;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.rp)
    public LottieAnimationView favBtnImageAnim;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.rq)
    public TextView favCountText;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.rs)
    public View favCountTextView;
    /**
     * Slides promotionRootView in from its own width or back out to it.
     */
    public Animator promotionAnimator;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.y3)
    public View imageBack;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.a3_)
    public View loadingProgress;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.a3g)
    public CardView lockerTipCardView;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.dm)
    public ViewGroup mAdvanceControlLayout;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.rm)
    public TextView mEpisodeEndTime;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.s5)
    public TextView mEpisodeStartTime;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.at_)
    public ViewGroup mHeadContentFrameLayout;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.abh)
    public ImageView mNextEpisode;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.abj)
    public TextView mPlayerSpeed;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.abi)
    public ImageView mPreEpisode;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.au4)
    public CheckableImageButton mVolumeBoost;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.a4p)
    public ColorableMediaRouteButton mediaRoute;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.a68)
    public View moreInfo;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.abd)
    public ViewGroup playerActionbar;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.ad4)
    @Nullable
    public TextView promotionActionButton;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.ad5)
    @Nullable
    public ImageView promotionCloseView;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.ad6)
    @Nullable
    public LinearLayout promotionContainer;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.ad8)
    @Nullable
    public FrameLayout promotionRootView;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.afc)
    public RevealBackgroundView revealBackgroundView;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.any)
    public TextView sleepTime;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.yo)
    public View sleepTimeView;
    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.sb)
    @Nullable
    public LinearLayout titleViewContainer;
    /**
     * Holds at most one ad that has not been shown yet. setAd fills it only while it is empty, and
     * retainDisplayedAd or destroyAds empty it.
     */
    public AtomicReference<NativeAd> pendingAd = new AtomicReference<>();
    /**
     * The subscription to the one-second ad display chain set up in onAttachedToWindow.
     */
    public io.reactivex.disposables.Disposable adDisplayDisposable = null;
    // True while no promotion is being shown, which lets cover ads through
    public boolean promotionAbsent = false;
    /**
     * Receives every ad that displayAd has put on screen. The queue chain subscribed in
     * onAttachedToWindow switch-maps over it, so each new emission replaces the inner stream of
     * the previous ad.
     */
    public PublishSubject<NativeAd> adShownSubject = PublishSubject.create();
    /**
     * The polling subscription from getPromotionDisposable. It completes after its first accepted
     * value because of take(1), which lets loadPromotion or a later promotion result start a new
     * one.
     */
    public io.reactivex.disposables.Disposable promotionDisposable = null;
    /**
     * The three promotion thresholds read from the "promotion_config" remote value. A -1 in any of
     * them means not loaded, and canShowPromotion then refuses.
     */
    public int newUserHours = -1;
    public int intervalHours = -1;
    public int playedTimeSeconds = -1;
    /**
     * Set only after all three thresholds parsed, so a failed or empty config is tried again on
     * the next loadPromotion.
     */
    public boolean promotionConfigLoaded = false;
    /**
     * Holds short-lived subscriptions: delayed tasks, palette extraction and promotion requests.
     * It is cleared, not disposed, on detach, so the same container keeps working after the view
     * is attached again.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Hides the advance controls by simulating a tap on the head content layout. When that tap
     * reaches onClick, its R.id.at_ case (the id the layout is bound with) fades the controls out
     * if they are fully shown.
     */
    public Runnable hideAdvanceControlRunnable = () -> {
        ViewGroup mHeadContentFrameLayout = this.mHeadContentFrameLayout;
        if (mHeadContentFrameLayout != null) {
            mHeadContentFrameLayout.performClick();
        }
    };
    /**
     * Glide listener for the episode cover. It fans the loaded image out to the action-bar and
     * animation images, a derived background bitmap and the palette-based theme color.
     */
    public RequestListener coverRequestListener = new RequestListener() {
        // Chooses the theme color and applies it. A color already stored for this episode id in
        // episodeColorMap wins over the extracted one. The result fills the reveal background,
        // restarts the reveal, is saved through the store, and tints the promotion gradient and
        // the account badge.
        public void onPaletteColor(Integer integer) throws Exception {
            WelvilinNewPlayerAudioView view = WelvilinNewPlayerAudioView.this;
            if (view.revealBackgroundView == null) {
                return;
            }
            int intValue;
            // A stored color for the current episode id takes precedence. Without one, intValue is
            // just the extracted color.
            if (view.episodeColorMap.get(view.episode.getEid()) != null) {
                WelvilinNewPlayerMediaView mediaView = WelvilinNewPlayerAudioView.this;
                intValue = (Integer) mediaView.episodeColorMap.get(mediaView.episode.getEid());
            } else {
                intValue = integer;
            }
            // If the chosen color equals either of these two fixed values, the freshly extracted
            // color is used instead. A stored color of exactly one of them is therefore never kept
            // as the theme.
            if (intValue != -7829368 && intValue != -5592406) {
                WelvilinNewPlayerAudioView.this.themeColor = intValue;
            } else {
                WelvilinNewPlayerAudioView.this.themeColor = integer;
            }
            WelvilinNewPlayerAudioView colorView = WelvilinNewPlayerAudioView.this;
            colorView.revealBackgroundView.setFillPaintColor(colorView.themeColor);
            // A null bundle makes setupRevealBackground wait for the next pre-draw and then run
            // the reveal animation again with the new fill color.
            WelvilinNewPlayerAudioView.this.setupRevealBackground(null);
            WelvilinNewPlayerMediaView storeView = WelvilinNewPlayerAudioView.this;
            // Saves the color per episode id so that a later cover load finds it in
            // episodeColorMap. The returned stream is subscribed with no result handling.
            storeView.store.dispatch(new UpdateEpisodeColorAction(storeView.episode.getEid(), WelvilinNewPlayerAudioView.this.themeColor)).subscribe();
            WelvilinNewPlayerAudioView promotionView = WelvilinNewPlayerAudioView.this;
            int promotionColor = promotionView.themeColor;
            LinearLayout promotionContainer = promotionView.promotionContainer;
            if (promotionContainer != null) {
                Drawable background = promotionContainer.getBackground();
                if (background instanceof GradientDrawable) {
                    GradientDrawable drawable = (GradientDrawable) background;
                    // The gradient runs from the theme color fully opaque (alpha 255) to the same
                    // RGB at alpha 0. For example, a theme color with RGB (200, 40, 40) yields the
                    // pair (255,200,40,40) → (0,200,40,40).
                    int argb = Color.argb(0, Color.red(promotionColor), Color.green(promotionColor), Color.blue(promotionColor));
                    drawable.setColors(new int[]{Color.argb(255, Color.red(promotionColor), Color.green(promotionColor), Color.blue(promotionColor)), argb});
                }
            }
            WelvilinNewPlayerAudioView accountView = WelvilinNewPlayerAudioView.this;
            int accountColor = accountView.themeColor;
            ImageView accountBgView = accountView.accountBgView;
            if (accountBgView != null) {
                Drawable drawable = accountBgView.getDrawable();
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setColor(accountColor);
                }
            }
        }

        // Returning false lets Glide handle the failure itself, for example by showing its error
        // drawable.
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            // Nothing else happens on failure, so the theme color and backgrounds keep whatever
            // the previous cover set.
            return false;
        }

        // Returning false at the end lets Glide still put the drawable into episodeCover.
        // Everything else here is extra work on the same bitmap, and any Exception in it is
        // swallowed.
        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            Drawable drawable = (Drawable) resource;
            try {
                // A single bitmap conversion feeds both image views, the background and the
                // palette.
                Bitmap bitmap = AppUtils.drawableToBitmap(drawable);
                if (WelvilinNewPlayerAudioView.this.actionBarCoverView != null) {
                    Bitmap copy;
                    if (bitmap != null) {
                        try {
                            try {
                                // Each image view gets a bitmap from Bitmap.createBitmap(bitmap).
                                // On OutOfMemoryError it tries once more, and if that fails too it
                                // falls back to the source bitmap itself.
                                copy = Bitmap.createBitmap(bitmap);
                            } catch (OutOfMemoryError e) {
                                try {
                                    copy = Bitmap.createBitmap(bitmap);
                                } catch (OutOfMemoryError e2) {
                                    copy = null;
                                }
                            }
                        } catch (Exception e) {
                            copy = null;
                        }
                    } else {
                        copy = null;
                    }
                    // A null copy means the view shows the converted bitmap directly.
                    Bitmap shown = copy == null ? bitmap : copy;
                    WelvilinNewPlayerAudioView.this.actionBarCoverView.setImageBitmap(shown);
                }
                if (WelvilinNewPlayerAudioView.this.animationImageView != null) {
                    Bitmap copy;
                    if (bitmap != null) {
                        try {
                            try {
                                copy = Bitmap.createBitmap(bitmap);
                            } catch (OutOfMemoryError e) {
                                try {
                                    copy = Bitmap.createBitmap(bitmap);
                                } catch (OutOfMemoryError e2) {
                                    copy = null;
                                }
                            }
                        } catch (Exception e) {
                            copy = null;
                        }
                    } else {
                        copy = null;
                    }
                    Bitmap shown = copy == null ? bitmap : copy;
                    WelvilinNewPlayerAudioView.this.animationImageView.setImageBitmap(shown);
                }
                WelvilinNewPlayerAudioView view = WelvilinNewPlayerAudioView.this;
                if (bitmap != null) {
                    try {
                        // Derives a background bitmap (argument 256, flag false) and applies it on
                        // the main thread through postDelayedTask with zero delay. Any Throwable
                        // here is only logged, so a failure leaves the rest of the handler
                        // running.
                        Bitmap background = AppUtils.createBackgroundBitmap(bitmap, 256, false);
                        view.postDelayedTask(new AudioViewBitmapRunnable(view, background), 0L);
                    } catch (Throwable e) {
                        timber.log.Timber.e(e);
                    }
                }
                if (WelvilinNewPlayerAudioView.this.revealBackgroundView != null) {
                    // Palette extraction is skipped when there is no reveal background, because
                    // onPaletteColor would return right away.
                    // A color that arrives after the episode changed belongs to the previous cover
                    // and is dropped.
                    final String loadedEid = WelvilinNewPlayerAudioView.this.episode.getEid();
                    // Extraction runs asynchronously and the result arrives on the main thread.
                    // The subscription sits in disposables, so a detach cancels a pending
                    // extraction.
                    WelvilinNewPlayerAudioView.this.disposables.add(PaletteHelper.getDominantColorAsync(bitmap).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(color -> {
                                if (java.util.Objects.equals(loadedEid, WelvilinNewPlayerAudioView.this.episode.getEid())) {
                                    onPaletteColor(color);
                                }
                            }, ErrorLogConsumer.INSTANCE));
                }
            } catch (Exception e) {}
            // Always false, also after a swallowed exception, so the cover image is still set by
            // Glide.
            return false;
        }
    };

    /**
     * Calls the three-argument super constructor with no attribute set and default style 0. Views
     * are bound later through bindViews.
     */
    public WelvilinNewPlayerAudioView(@NonNull Context context) {
        super(context, null, 0);
    }

    /**
     * Returns the ad unchanged; the tick value is ignored.
     */
    public static NativeAd passAd(NativeAd ad, Long tick) throws Exception {
        return ad;
    }

    /**
     * Runs the runnable on the calling thread; the tick value is ignored.
     */
    public static void runTask(Runnable runnable, Long tick) throws Exception {
        runnable.run();
    }

    /**
     * Logs a failure with a fixed message and no format arguments.
     */
    public static void logAdDisplayError(Throwable e) throws Exception {
        Object[] args = new Object[0];
        timber.log.Timber.e(e, "Error to display AD on player cover.", args);
    }

    /**
     * Unboxes the flag so it can serve as a stream predicate. A null Boolean would throw on
     * unboxing.
     */
    public static boolean isPlayingValue(Boolean value) throws Exception {
        return value;
    }

    /**
     * Deliberately does nothing with the ad.
     */
    public static void onAdTick(NativeAd ad) throws Exception {}

    /**
     * Same unboxing predicate as isPlayingValue, kept as a separate method.
     */
    public static boolean isEligibleValue(Boolean value) throws Exception {
        return value;
    }

    /**
     * Emits once, 10 seconds after subscription, mapping the tick through a NativeAdBinder built
     * around this ad.
     */
    public static ObservableSource delayAd(NativeAd ad) throws Exception {
        return Observable.timer(10L, TimeUnit.SECONDS).map(new NativeAdBinder(ad));
    }

    /**
     * Polls for the moment a promotion may appear. Ticks start after 2 s and repeat every 5 s on
     * the io scheduler, dropping ticks under backpressure. Each tick passes a filter, is mapped to
     * a state, and only changes of that state go on. The next filter and the eligibility mapping
     * follow, and the first true value is delivered on the main thread, after which take(1) ends
     * the stream.
     */
    private io.reactivex.disposables.Disposable getPromotionDisposable() {
        Flowable interval = Flowable.interval(2L, 5L, TimeUnit.SECONDS);
        Flowable filtered = interval.onBackpressureDrop().subscribeOn(io.reactivex.schedulers.Schedulers.io()).filter(new AudioViewPredicate(this));
        AudioViewLongMapper2 playingStateMapper = new AudioViewLongMapper2(this);
        // distinctUntilChanged means the following steps run only when the mapped state differs
        // from the previous tick, not on every 5-second tick.
        Flowable distinct = filtered.map(playingStateMapper).distinctUntilChanged().filter(AudioViewChargingPredicate.instance);
        AudioViewMapper eligibilityMapper = new AudioViewMapper(this);
        // take(1) completes the subscription after the first eligible result. A second promotion
        // therefore needs a fresh call to this method.
        return distinct.map(eligibilityMapper).filter(AudioViewBooleanPredicate.instance).take(1L).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AudioViewBooleanConsumer(this), ErrorLogConsumer.INSTANCE);
    }

    /**
     * Formats with one decimal using Locale.US, so the decimal separator is always a dot: 1.2f
     * gives "1.2x" and 0.5f gives "0.5x".
     */
    private void setSpeedText(float speed) {
        String text = String.format(Locale.US, "%.1fx", Float.valueOf(speed));
        mPlayerSpeed.setText(text);
        // The tag holds the speed as a Float. The speed button case in onClick reads it back and
        // casts it, so this must have run at least once before that button is tapped.
        mPlayerSpeed.setTag(Float.valueOf(speed));
    }

    /**
     * Starts or restores the reveal background. A null bundle waits for the next pre-draw, when
     * the view has been measured, and runs the reveal animation once. Otherwise the view jumps
     * straight to state 2 and redraws.
     */
    private void setupRevealBackground(Bundle bundle) {
        RevealBackgroundView revealBackgroundView = this.revealBackgroundView;
        if (revealBackgroundView == null) {
            return;
        }
        if (bundle == null) {
            // The listener removes itself on first use, so the animation starts once per call, not
            // on every frame. It returns true so the frame is drawn.
            revealBackgroundView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    View revealBackgroundView = WelvilinNewPlayerAudioView.this.revealBackgroundView;
                    if (revealBackgroundView != null) {
                        revealBackgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
                        WelvilinNewPlayerAudioView.this.revealBackgroundView.startRevealAnimation();
                    }
                    return true;
                }
            });
        } else {
            // State 2 is the one the state listener below treats as finished: it then paints
            // themeColor as a plain background.
            revealBackgroundView.setState(2);
            revealBackgroundView.invalidate();
        }
        // Replaces any earlier listener, so only the latest call's listener reacts. It reads
        // themeColor at the moment the state changes, not when the listener was set.
        this.revealBackgroundView.setOnStateChangeListener(state -> {
            if (state == 2) {
                View revealBackgroundView1 = this.revealBackgroundView;
                if (revealBackgroundView1 != null) {
                    revealBackgroundView1.setBackgroundColor(themeColor);
                }
            }
        });
    }

    @Override
    public Unbinder inflateAndBind() {
        LayoutInflater.from(getContext()).inflate(fm.welvilin.audiobook.radio.podcastz.R.layout.go, this);
        return ButterKnife.bind(this);
    }

    /**
     * Ignores its input and asks canShowPromotion with the played-time check enabled, unlike
     * loadPromotion, which skips it.
     */
    public Boolean checkPromotionEligible(Boolean value) throws Exception {
        return canShowPromotion(true);
    }

    /**
     * Any Throwable from setting the bitmap is logged and not rethrown.
     */
    public void setAdCoverBackground(Bitmap bitmap) {
        try {
            adCoverBackground.setImageBitmap(bitmap);
        } catch (Throwable e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * Synchronized on this, like destroyAds, so checking and filling pendingAd happen together.
     * While one ad waits, each newly offered ad is destroyed at once instead of queued.
     */
    @Override
    public synchronized void setAd(NativeAd ad) {
        if (pendingAd.get() == null) {
            pendingAd.set(ad);
        } else {
            ad.destroy();
        }
    }

    /**
     * Runs the heavy work only when the episode really changes (first call or EpisodeUtils reports
     * a different episode): cover load, previous/next state and promotion loading. Titles,
     * background and player and action states refresh on every call. Exceptions are swallowed.
     */
    @Override
    public synchronized void setEpisode(@NonNull Episode episode) {
        try {
            if (this.episode == null || !EpisodeUtils.isSameEpisode(episode, this.episode)) {
                this.episode = episode;
                if (episodeCover != null) {
                    ImageLoader.INSTANCE.loadEpisodeCover(getContext(), episode, episodeCover, coverRequestListener);
                }
                // Unavailable previous/next buttons are disabled and drawn at half opacity (0.5)
                // instead of being hidden.
                mPreEpisode.setEnabled(player.hasPrevious());
                mPreEpisode.setAlpha(player.hasPrevious() ? 1.0F : 0.5F);
                mNextEpisode.setEnabled(player.hasNext());
                mNextEpisode.setAlpha(!player.hasNext() ? 0.5F : 1.0F);
                // Runs after this.episode is set, because loadPromotion reads the episode's cid
                // and eid.
                loadPromotion();
            }
            // Uses this.episode, which equals the argument only when the episode changed; for the
            // same episode the stored object's titles are shown.
            episodeTitle.setText(String.format("%s", this.episode.getTitle()));
            channelTitle.setText(String.format("%s", this.episode.getChannelTitle()));
            // Visibility 4 (INVISIBLE) keeps the empty channel title's space in the layout; 0
            // (VISIBLE) shows it.
            channelTitle.setVisibility(TextUtils.isEmpty(this.episode.getChannelTitle()) ? 4 : 0);
            // Skips painting when themeColor equals this fixed value, the same one onPaletteColor
            // rejects for stored colors.
            if (revealBackgroundView != null && themeColor != -5592406) {
                revealBackgroundView.setBackgroundColor(themeColor);
            }
            refreshPlayerState();
            refreshActionState();
        } catch (Exception e) {}
    }

    /**
     * Opens the promotion's URI through the deep link router when one exists, with source "p". It
     * then hides the card and records a click event tagged "button" with the channel id.
     */
    public void onPromotionActionClick(PromotionInfo info, String cid, View view) {
        DeepLinkRouter deepLinkRouter = this.deepLinkRouter;
        if (deepLinkRouter != null) {
            deepLinkRouter.handleUrl(info.getUri(), "", "", "p");
        }
        hidePromotion();
        AnalyticsLogger eventLogger = this.eventLogger;
        eventLogger.markEvent("quaberia_op_clk");
        eventLogger.analytics.logEvent("quaberia_op_clk", "button", cid);
    }

    /**
     * Handles the API result for the promotion. No promotion marks promotionAbsent so ads may
     * show. A promotion clears it even when promotionSuppressed stops the card from being filled.
     * When allowed, the card is filled and the polling that later shows it is started.
     */
    public void onPromotionInfoLoaded(PromotionInfoBundle bundle) throws Exception {
        if (bundle.getPromotionInfo() != null) {
            promotionAbsent = false;
            PromotionInfo promotionInfo = bundle.getPromotionInfo();
            if (!promotionSuppressed) {
                String cid;
                // An empty cid is logged when no episode is set.
                if (episode != null) {
                    cid = episode.getCid();
                } else {
                    cid = "";
                }
                Context context = getContext();
                String pictureUrl = promotionInfo.getPictureUrl();
                ImageView accountIcon = this.accountIcon;
                app.image.glide.GlideApp.with(context).asDrawable().load(pictureUrl)
                        .placeholder(fm.welvilin.audiobook.radio.podcastz.R.drawable.a4a)
                        .error(fm.welvilin.audiobook.radio.podcastz.R.drawable.a4a)
                        .fallback(fm.welvilin.audiobook.radio.podcastz.R.drawable.a4a).into(accountIcon);
                accountNameView.setText(promotionInfo.getName());
                contentView.setText(promotionInfo.getContent());
                // The content image container is shown (0) only when a content URL exists and is
                // removed from layout (8) otherwise.
                if (!TextUtils.isEmpty(promotionInfo.getContentUrl())) {
                    contentImageViewContainer.setVisibility(0);
                    ImageLoader.INSTANCE.loadImage(getContext(), promotionInfo.getContentUrl(), contentImageView);
                } else {
                    contentImageViewContainer.setVisibility(8);
                }
                // The action button needs both a label and a URI; with either missing it is
                // removed from layout.
                if (!TextUtils.isEmpty(promotionInfo.getButtonText()) && !TextUtils.isEmpty(promotionInfo.getUri())) {
                    promotionActionButton.setVisibility(0);
                    promotionActionButton.setText(promotionInfo.getButtonText());
                    promotionActionButton.setOnClickListener(new PromotionClickListener(this, promotionInfo, cid));
                } else {
                    promotionActionButton.setVisibility(8);
                }
                // Closing hides the card and logs the same click event as the action button,
                // tagged "close".
                promotionCloseView.setOnClickListener(view -> {
                    hidePromotion();
                    AnalyticsLogger eventLogger = this.eventLogger;
                    eventLogger.markEvent("quaberia_op_clk");
                    eventLogger.analytics.logEvent("quaberia_op_clk", "close", cid);
                });
                // Starts polling only when none is active, so repeated results within one wait do
                // not stack several timers.
                io.reactivex.disposables.Disposable promotionDisposable = this.promotionDisposable;
                if (promotionDisposable == null || promotionDisposable.isDisposed()) {
                    this.promotionDisposable = getPromotionDisposable();
                }
            }
        } else {
            // No promotion frees the cover for ads through isAdAllowed.
            promotionAbsent = true;
        }
    }

    /**
     * Runs the runnable on the main thread after delayMillis, through a consumer wrapping it. The
     * timer lives in disposables, so detaching before it fires cancels it. Errors go to the shared
     * error logger.
     */
    public final void postDelayedTask(@NonNull Runnable runnable, long delayMillis) {
        disposables.add(io.reactivex.Single.timer(delayMillis, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PlaybackTickConsumer(runnable), ErrorLogConsumer.INSTANCE));
    }

    /**
     * A failed request counts as no promotion, so ads are not blocked by an API error.
     */
    public void onPromotionInfoError(Throwable e) throws Exception {
        promotionAbsent = true;
        timber.log.Timber.e(e);
    }

    /**
     * While scrubbing, the advance controls stay fully visible: the pending auto-hide is
     * cancelled, and whichever of cover and ad container is visible (the cover is checked first)
     * is made transparent.
     */
    @Override
    public void onScrubStart(TimeBar timeBar) {
        isScrubbing = true;
        mAdvanceControlLayout.removeCallbacks(hideAdvanceControlRunnable);
        mAdvanceControlLayout.setVisibility(0);
        mAdvanceControlLayout.setAlpha(1.0F);
        if (episodeCoverLayout.getVisibility() == 0) {
            episodeCoverLayout.setAlpha(0.0F);
        } else if (adContainer.getVisibility() == 0) {
            adContainer.setAlpha(0.0F);
        }
    }

    /**
     * Delegates to the superclass unchanged.
     */
    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        super.onScrubMove(timeBar, position);
    }

    /**
     * Seeks to the released position unless the scrub was cancelled, then hides the advance
     * controls at once through hideAdvanceControlRunnable. The callback is removed first so it is
     * not posted twice.
     */
    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        isScrubbing = false;
        if (!canceled) {
            WelviLinPlayer player = this.player;
            if (player != null) {
                player.seekTo(position, true);
            }
        }
        mAdvanceControlLayout.removeCallbacks(hideAdvanceControlRunnable);
        mAdvanceControlLayout.post(hideAdvanceControlRunnable);
    }

    /**
     * Stream predicate that passes a tick only while an episode is set; the tick value is ignored.
     */
    public boolean hasEpisode(Long tick) throws Exception {
        return episode != null;
    }

    /**
     * Decides from stored preferences and the three thresholds whether a promotion may appear now.
     * All three thresholds must be loaded (not -1), otherwise the answer is false.
     */
    public final boolean canShowPromotion(boolean checkPlayedTime) {
        if (newUserHours != -1 && intervalHours != -1 && playedTimeSeconds != -1) {
            long currentTimeMillis = System.currentTimeMillis();
            // Hours become milliseconds in int arithmetic. For example, 24 gives 86,400,000 ms.
            // The product stays exact only up to 596 hours.
            // So the hour counts are copied to longs first: the products below are then computed
            // in long arithmetic and stay exact for any hour count.
            long newUserHours = this.newUserHours;
            long intervalHours = this.intervalHours;
            // New-user gate. For example, with newUserHours 24 and a first launch 10 hours ago,
            // 36,000,000 ms elapsed is below 86,400,000 ms, so the result is false.
            if (currentTimeMillis - this.preferencesManager.getFirstLaunchTime() < newUserHours * 60 * 60 * 1000) {
                return false;
            }
            PreferencesManager preferencesManager = this.preferencesManager;
            // -1 as the last shown time means a promotion has never been shown, and the interval
            // check below is skipped.
            long lastShownTime = (Long) preferencesManager.lastPromotionTimeDelegate.getValue(preferencesManager,
                    PreferencesManager.delegatedProperties[148]);
            // Spacing gate. With intervalHours 12 and the last promotion 5 hours ago, 18,000,000 <
            // 43,200,000, so the result is false.
            if (lastShownTime != -1L && currentTimeMillis - lastShownTime < intervalHours * 60 * 60 * 1000) {
                return false;
            }
            if (checkPlayedTime) {
                WelviLinPlayer player = this.player;
                // The player's played time is compared with playedTimeSeconds × 1000. With
                // playedTimeSeconds 60 and a played time of 30,000, the result is false. A null
                // player skips this check.
                if (player != null && player.getPlayedTime() < playedTimeSeconds * 1000) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Maps a tick to whether a player exists and is playing. A null player counts as not playing.
     */
    public Boolean isPlayerPlaying(Long tick) throws Exception {
        WelviLinPlayer player = this.player;
        return player != null && player.isPlaying();
    }

    /**
     * Called for an ad after it was shown. If it is still the pending ad and its base ad is not
     * AutoRefreshable, it becomes displayedAd, the previous displayed ad is destroyed, and
     * pendingAd is emptied so setAd accepts a new one. Any other ad is left untouched.
     */
    public void retainDisplayedAd(NativeAd ad) throws Exception {
        if (ad == pendingAd.get() && !(ad.getBaseNativeAd() instanceof AutoRefreshable)) {
            NativeAd previousAd = displayedAd;
            if (previousAd != null) {
                previousAd.destroy();
            }
            displayedAd = ad;
            pendingAd.set(null);
        }
    }

    /**
     * Fades the title container out while sliding the promotion card in from its measured width to
     * 0 over 300 ms. It then stores the current time as the last promotion time, which
     * canShowPromotion's interval check reads, and logs an impression with the channel id.
     */
    public void showPromotion(Boolean value) throws Exception {
        Animator titleAnimator = this.titleAnimator;
        if (titleAnimator != null && titleAnimator.isRunning()) {
            this.titleAnimator.cancel();
        }
        Animator promotionAnimator = this.promotionAnimator;
        if (promotionAnimator != null && promotionAnimator.isRunning()) {
            this.promotionAnimator.cancel();
        }
        (this.titleAnimator = ObjectAnimator.ofFloat(titleViewContainer, "alpha", new float[]{1.0F, 0.0F}))
                .setInterpolator(new AccelerateDecelerateInterpolator());
        this.titleAnimator.setDuration(300L);
        // The width is read before the slide starts, so the card begins exactly one card-width to
        // the side. A card not yet measured (width 0) does not move.
        int measuredWidth = promotionRootView.getMeasuredWidth();
        (this.promotionAnimator = ObjectAnimator.ofFloat(promotionRootView, "translationX", new float[]{measuredWidth, 0.0F}))
                .setInterpolator(new AccelerateDecelerateInterpolator());
        this.promotionAnimator.setDuration(300L);
        // The listener receives the same start offset.
        this.promotionAnimator.addListener(new PromotionShowAnimatorListener(this, measuredWidth));
        this.titleAnimator.start();
        this.promotionAnimator.start();
        // The channel id is empty when no episode is set.
        String cid = episode != null ? episode.getCid() : "";
        PreferencesManager preferencesManager = this.preferencesManager;
        Long now = System.currentTimeMillis();
        preferencesManager.lastPromotionTimeDelegate.setValue(preferencesManager, PreferencesManager.delegatedProperties[148], now);
        AnalyticsLogger eventLogger = this.eventLogger;
        eventLogger.markEvent("quaberia_op_imp");
        eventLogger.analytics.logEvent("quaberia_op_imp", "player", cid);
    }

    /**
     * True while an ad is waiting in pendingAd.
     */
    @Override
    public boolean hasPendingAd() {
        return pendingAd.get() != null;
    }

    /**
     * Creates, renders and prepares the ad's view, then puts it into the ad slot in place of any
     * earlier ad view. If the slot is not yet visible, it starts animateAdIn, and in any case it
     * reports the ad through adShownSubject. Destroyed ads are skipped, and any Throwable is only
     * logged.
     */
    public final void displayAd(NativeAd ad) {
        try {
            if (ad.isDestroyed()) {
                return;
            }
            ad.getBaseNativeAd().getClass().getSimpleName();
            View view = ad.createAdView(getContext(), null);
            ad.renderAdView(view);
            ad.prepare(view);
            // Clears the slot first so it holds exactly one ad view.
            adViewContainer.removeAllViews();
            adViewContainer.addView(view);
            if (adContainer.getVisibility() != 0) {
                animateAdIn();
            }
            // Emitted after the view is in place, so whatever follows in the adShownSubject chain
            // sees the ad already on screen.
            adShownSubject.onNext(ad);
        } catch (Throwable e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * The ad slot counts as usable only if the container is bound, the activity is at least
     * RESUMED and the advance controls are not visible (0).
     */
    public boolean isAdSlotVisible(Long tick) throws Exception {
        return adContainer != null && getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                && mAdvanceControlLayout.getVisibility() != 0;
    }

    /**
     * Emits the pending ad once, or completes empty when there is none, so a flatMap over ticks
     * only passes real ads.
     */
    public org.reactivestreams.Publisher pendingAdPublisher(Long tick) throws Exception {
        NativeAd ad = pendingAd.get();
        return ad == null ? Flowable.empty() : Flowable.just(ad);
    }

    /**
     * Stops cover animations and running animators before handing back navigation to the hosting
     * player activity. It returns false in every case.
     */
    @Override
    public boolean handleBackPressed() {
        View episodeCoverLayout = this.episodeCoverLayout;
        if (episodeCoverLayout != null) {
            episodeCoverLayout.clearAnimation();
            this.episodeCoverLayout.postInvalidate();
        }
        Animator animator = coverAnimator;
        if (animator != null && animator.isRunning()) {
            coverAnimator.cancel();
        }
        Animator animator1 = adSlideAnimator;
        if (animator1 != null && animator1.isRunning()) {
            adSlideAnimator.cancel();
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof WelvilinNewPlayerActivity) {
            ((WelvilinNewPlayerActivity) activity).onPlayerBack();
        }
        return false;
    }

    /**
     * Ads may show only while promotionAbsent is true and the episode's channel does not forbid
     * ads. A missing channel allows them. The episode itself must be non-null here.
     */
    public boolean isAdAllowed(Long tick) throws Exception {
        return promotionAbsent && (episode.getChannel() == null || !episode.getChannel().noShowAds());
    }

    /**
     * Builds the inner ad stream for one tick. It starts after 500 ms and repeats every 1000 ms on
     * the io scheduler, dropping ticks under backpressure. Ticks that pass the filter are
     * flat-mapped into ads. throttleFirst lets at most one ad through per 15-second window, and
     * distinct drops any ad instance already emitted by this stream.
     */
    public org.reactivestreams.Publisher createAdStream(Long tick) throws Exception {
        Flowable interval = Flowable.interval(500L, 1000L, TimeUnit.MILLISECONDS);
        Flowable filtered = interval.onBackpressureDrop().subscribeOn(io.reactivex.schedulers.Schedulers.io()).filter(new AudioViewTimePredicate(this));
        AudioViewTimestampMapper pendingAdMapper = new AudioViewTimestampMapper(this);
        Flowable flatMapped = filtered.flatMap(pendingAdMapper);
        TimeUnit unit = TimeUnit.SECONDS;
        // Throttling runs on the computation scheduler. After an emitted ad, further ads in the
        // next 15 seconds are dropped, not delayed.
        Flowable throttled = flatMapped.throttleFirst(15L, unit, io.reactivex.schedulers.Schedulers.computation());
        AudioViewAdLogger onNext = AudioViewAdLogger.instance;
        // distinct compares by equality, so the same NativeAd object passes only once per
        // subscription, even after a later throttle window.
        return throttled.distinct().doOnNext(onNext);
    }

    /**
     * These getters hand the superclass the concrete views of this layout, so the shared player
     * logic can update them without knowing the layout ids.
     */
    @Override
    public TextView getAdvanceDurationView() {
        return mEpisodeEndTime;
    }

    @Override
    public TextView getAdvancePositionView() {
        return mEpisodeStartTime;
    }

    @Override
    public View getAgjust() {
        return agjust;
    }

    @Override
    public View getBackbtn() {
        return imageBack;
    }

    @Override
    public RevealBackgroundView getBgView() {
        return revealBackgroundView;
    }

    @Override
    public TextView getCommentCountText() {
        return commentBtnText;
    }

    @Override
    public View getCommentCountView() {
        return commentBtnTextView;
    }

    @Override
    public ImageView getCustomPlaylistImage() {
        return customPlaylistImage;
    }

    @Override
    public ProgressImageButton getDownloadBtn() {
        return downloadBtn;
    }

    @Override
    public View getFastForwardBtn() {
        return btnFastForward;
    }

    @Override
    public View getFastRewindBtn() {
        return btnFastBack;
    }

    @Override
    public TextView getFavoriteCountText() {
        return favCountText;
    }

    @Override
    public View getFavoriteCountView() {
        return favCountTextView;
    }

    @Override
    public ImageView getFavoriteImg() {
        return favBtnImage;
    }

    @Override
    public LottieAnimationView getFavoriteLottieAnim() {
        return favBtnImageAnim;
    }

    @Override
    public ImageView getHasNextView() {
        return mNextEpisode;
    }

    @Override
    public ImageView getHasPreView() {
        return mPreEpisode;
    }

    /**
     * This layout has no view for interruption tips, so callers receive null.
     */
    @Override
    public TextView getInterruptedTips() {
        return null;
    }

    @Override
    public View getLoadingProgress() {
        return loadingProgress;
    }

    @Override
    public CardView getLockerTipView() {
        return lockerTipCardView;
    }

    @Override
    public ColorableMediaRouteButton getMediaRouteButton() {
        return mediaRoute;
    }

    @Override
    public View getMoreInfo() {
        return moreInfo;
    }

    @Override
    public PlayPauseView getPlaybackBtn() {
        return btnPlay;
    }

    @Override
    public TextView getPlayerSpeedText() {
        return mPlayerSpeed;
    }

    @Override
    public TextView getSleepTimeView() {
        return sleepTime;
    }

    @Override
    public WelviLinTimeBar getTimeBar() {
        return episodeTimeBar;
    }

    // Places the animation container over the episode cover once; returns false if the views are not ready
    public final boolean prepareAnimationContainer() {
        // The animation container is placed at the cover's on-screen position and takes its
        // measured size, so the animated copy starts exactly over the cover. The tag on
        // animationImageView marks this as done. Later calls only report success.
        try {
            int[] location = new int[2];
            episodeCoverLayout.getLocationOnScreen(location);
            if (animationImageView.getTag() == null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) animationContainerView.getLayoutParams();
                layoutParams.leftMargin = location[0];
                layoutParams.topMargin = location[1];
                layoutParams.width = episodeCoverLayout.getMeasuredWidth();
                layoutParams.height = episodeCoverLayout.getMeasuredHeight();
                animationImageView.setTag(Boolean.valueOf(true));
                animationContainerView.requestLayout();
            }
            return true;
        } catch (Exception e) {
            // Any exception, for example from a view that is not bound, reports the container as
            // not ready, and callers skip their animation.
            return false;
        }
    }

    /**
     * Decides for the current episode whether to ask the API for a promotion. Without a promotion
     * root view, or without context or episode, ads are left free and any running promotion
     * polling stops. Otherwise the thresholds are loaded once and checked without the played-time
     * condition, and a request is made only when they pass.
     */
    @SuppressLint("CheckResult")
    public final void loadPromotion() {
        // A layout without the promotion views never shows promotions, so ads are allowed at once.
        if (promotionRootView == null) {
            promotionAbsent = true;
            return;
        }
        if (getContext() != null && episode != null) {
            if (!promotionConfigLoaded) {
                com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = remoteConfigRepository.remoteConfig;
                String config;
                if (remoteConfig != null) {
                    config = remoteConfig.getString("promotion_config");
                } else {
                    config = "";
                }
                // An empty string, whether from a missing remote config or a missing key, leaves
                // the thresholds at -1. canShowPromotion below then refuses and ads stay allowed.
                if (!TextUtils.isEmpty(config)) {
                    try {
                        // getInt throws JSONException for a missing or non-numeric key. The values
                        // parsed before that point stay set, but promotionConfigLoaded remains
                        // false, so canShowPromotion still sees a -1 and the whole parse runs
                        // again next time.
                        JSONObject object = new JSONObject(config);
                        newUserHours = object.getInt("newUser_h");
                        intervalHours = object.getInt("interval_h");
                        playedTimeSeconds = object.getInt("playedTime_s");
                        promotionConfigLoaded = true;
                    } catch (JSONException e) {
                        String message = new StringBuilder("parse PROMOTION_CONFIG error : ").append(e.getMessage()).toString();
                        Object[] args = new Object[0];
                        timber.log.Timber.e(message, args);
                    }
                }
            }
            // Played time is not checked here, because getPromotionDisposable's eligibility step
            // checks it later through checkPromotionEligible.
            if (!canShowPromotion(false)) {
                promotionAbsent = true;
                return;
            }
            CompositeDisposable disposables = this.disposables;
            DataManager dataManager = this.dataManager;
            String cid = episode.getCid();
            String eid = episode.getEid();
            // The response is unwrapped by ResultDataMapper and handled on the main thread:
            // results go to onPromotionInfoLoaded and errors to onPromotionInfoError.
            disposables.add(dataManager.api.getPromotionInfo(cid, eid).map(ResultDataMapper.INSTANCE).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new AudioViewPromotionConsumer(this), new AudioViewThrowableConsumer(this)));
            return;
        }
        // Reached only when context or episode is missing: the title is shown again (0), the card
        // hidden (4) and polling stopped.
        titleViewContainer.setVisibility(0);
        promotionRootView.setVisibility(4);
        io.reactivex.disposables.Disposable promotionDisposable = this.promotionDisposable;
        if (promotionDisposable != null && !promotionDisposable.isDisposed()) {
            this.promotionDisposable.dispose();
            this.promotionDisposable = null;
        }
        promotionAbsent = true;
    }

    /**
     * Restarts the 5-second countdown that hides the advance controls. Removing the old callback
     * first means only the last tap's countdown counts.
     */
    public final void scheduleHideAdvanceControl() {
        ViewGroup mAdvanceControlLayout = this.mAdvanceControlLayout;
        if (mAdvanceControlLayout != null) {
            Runnable hideRunnable = this.hideAdvanceControlRunnable;
            if (hideRunnable != null) {
                mAdvanceControlLayout.removeCallbacks(hideRunnable);
                this.mAdvanceControlLayout.postDelayed(this.hideAdvanceControlRunnable, 5000L);
            }
        }
    }

    /**
     * Synchronized on this, like setAd, so no ad is accepted into pendingAd halfway through
     * clearing. Both the waiting ad and the displayed ad are destroyed and dropped.
     */
    public final void destroyAds() {
        synchronized (this) {
            // getAndSet empties pendingAd and returns its old value in one step, so the ad is
            // destroyed once.
            NativeAd andSet = pendingAd.getAndSet(null);
            if (andSet != null) {
                andSet.destroy();
            }
            if (displayedAd != null) {
                displayedAd.destroy();
                displayedAd = null;
            }
        }
    }

    /**
     * Reverses showPromotion over 300 ms: the title fades back in and the card slides out by its
     * measured width. promotionAbsent is set only when the slide ends, so ads stay blocked while
     * the card is still moving out.
     */
    public final void hidePromotion() {
        Animator titleAnimator = this.titleAnimator;
        if (titleAnimator != null && titleAnimator.isRunning()) {
            this.titleAnimator.cancel();
        }
        Animator promotionAnimator = this.promotionAnimator;
        if (promotionAnimator != null && promotionAnimator.isRunning()) {
            this.promotionAnimator.cancel();
        }
        (this.titleAnimator = ObjectAnimator.ofFloat(titleViewContainer, "alpha", new float[]{0.0F, 1.0F}))
                .setInterpolator(new AccelerateDecelerateInterpolator());
        this.titleAnimator.setDuration(300L);
        // Read into a local because the animator's end values are built from this view's width.
        // Calling this without a promotion root view would fail at the width lookup.
        FrameLayout promotionRootView = this.promotionRootView;
        (this.promotionAnimator = ObjectAnimator.ofFloat(promotionRootView, "translationX",
                new float[]{0.0F, promotionRootView.getMeasuredWidth()}))
                .setInterpolator(new AccelerateDecelerateInterpolator());
        this.promotionAnimator.setDuration(300L);
        this.promotionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                FrameLayout promotionRootView = WelvilinNewPlayerAudioView.this.promotionRootView;
                if (promotionRootView != null) {
                    promotionRootView.setVisibility(4);
                }
                // This flag clears the way for isAdAllowed. It is also set when the animation ends
                // by cancel, since a cancelled animator still reports its end.
                WelvilinNewPlayerAudioView.this.promotionAbsent = true;
            }
        });
        this.titleAnimator.start();
        this.promotionAnimator.start();
    }

    /**
     * Tints the tip card with the current theme color and shows it. It does nothing when the
     * layout has no tip card.
     */
    public void showLockerTip() {
        CardView lockerTipCardView = this.lockerTipCardView;
        if (lockerTipCardView != null) {
            lockerTipCardView.setCardBackgroundColor(themeColor);
            this.lockerTipCardView.setVisibility(0);
        }
    }

    /**
     * Prepares the screen each time it is attached. It sets margins below the status bar and
     * action bar, icons and the playlist mode, decides on the sleep tip, hides the advance
     * controls, syncs boost and speed, and starts the two ad subscriptions that
     * onDetachedFromWindow disposes.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Pushes the action bar below the status bar. Errors in this margin block are
            // swallowed so the rest of the setup still runs.
            ViewGroup.LayoutParams layoutParams = playerActionbar.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = WindowUtils.getStatusBarHeight();
            }
            ViewGroup.LayoutParams headLayoutParams = mHeadContentFrameLayout.getLayoutParams();
            if (headLayoutParams != null && headLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                // The head content starts below action bar height plus status bar plus 12 dp. For
                // example, a 168 px action bar, a 72 px status bar and 36 px for 12 dp give a 276
                // px top margin.
                int actionBarSizeRes = AppUtils.getThemeResourceId(ComponentLocator.app, android.R.attr.actionBarSize);
                ((ViewGroup.MarginLayoutParams) headLayoutParams).topMargin = ComponentLocator.app.getResources().getDimensionPixelSize(actionBarSizeRes)
                        + WindowUtils.getStatusBarHeight() + WindowUtils.dpToPx(12);
            }
        } catch (Exception e) {}
        ImageView btnFastForward = this.btnFastForward;
        if (btnFastForward != null) {
            btnFastForward.setImageResource(getForwardIcon());
        }
        ImageView btnFastBack = this.btnFastBack;
        if (btnFastBack != null) {
            btnFastBack.setImageResource(getRewindIcon());
        }
        // Visibility 0 makes the sleep timer entry and the playlist button visible.
        sleepTimeView.setVisibility(0);
        btnPlaylist.setVisibility(0);
        updatePlaylistModeIcon();
        if (lockerTipCardView != null) {
            LockerPlayerLauncher tipHelper = sleepTipHelper;
            long elapsedSeconds = eventLogger.getElapsedSeconds();
            boolean showTip;
            // The sleep tip is considered only after more than 86,400 elapsed seconds and while
            // "slp_enable" has never been stored.
            if (elapsedSeconds > 86400L && !tipHelper.preferences.sharedPreferences.contains("slp_enable")) {
                com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = tipHelper.features.remoteConfig;
                long promoteInterval;
                if (remoteConfig != null) {
                    // Without a remote config the interval counts as 0, which allows the tip only
                    // if it was never closed.
                    promoteInterval = remoteConfig.getLong("slp_enable_promote");
                } else {
                    promoteInterval = 0L;
                }
                long tipCloseTime = tipHelper.preferences.getLong("slp_tip_close", 0L);
                // The interval value decides. A negative value blocks the tip. 0 shows it only if
                // it was never closed (close time 0). A positive value, such as 7, shows it once
                // daysAgo of the close time exceeds it, for example 10 days. In every case the
                // helper must report eligible and more than 5 episodes must have been played.
                if (promoteInterval >= 0L && (promoteInterval != 0L || tipCloseTime == 0L)
                        && (promoteInterval <= 0L || DateTimeUtils.daysAgo(tipCloseTime) > promoteInterval) && tipHelper.isEligible()
                        && tipHelper.preferences.getInt("ep_played_times", 0) > 5) {
                    showTip = true;
                } else {
                    showTip = false;
                }
            } else {
                showTip = false;
            }
            // The tip appears 600 ms later through postDelayedTask, so detaching within that time
            // cancels it. Otherwise the card is removed from layout (8).
            if (showTip) {
                postDelayedTask(new AudioViewUpdater(this), 600L);
            } else {
                lockerTipCardView.setVisibility(8);
            }
        }
        // The advance controls start hidden and transparent. The toggle in onClick relies on this
        // alpha to decide whether to fade them in or out.
        mAdvanceControlLayout.setAlpha(0.0F);
        mAdvanceControlLayout.setVisibility(4);
        // Sets the speed tag here, which the speed button later reads.
        mVolumeBoost.setChecked(player.isVolumeBoostEnabled());
        setSpeedText(player.getPlaybackSpeed());
        // Display chain: a tick every second after 1 s on the io scheduler. Ticks pass the filter,
        // repeated values are dropped, and each tick switches to a new inner stream, cancelling
        // the previous one. distinct drops any item already delivered, and the rest go to the
        // main-thread consumer.
        Flowable interval = Flowable.interval(1000L, 1000L, TimeUnit.MILLISECONDS);
        Flowable filtered = interval.onBackpressureDrop().subscribeOn(io.reactivex.schedulers.Schedulers.io()).filter(new AudioViewLongPredicate(this));
        Flowable distinctTicks = filtered.distinctUntilChanged();
        AudioViewLongMapper adStreamMapper = new AudioViewLongMapper(this);
        // switchMap keeps only the newest inner stream: each passing tick cancels the inner stream
        // started by the previous one.
        Flowable adStream = distinctTicks.switchMap(adStreamMapper);
        adDisplayDisposable = adStream.distinct().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AudioViewAdConsumer(this), AudioViewErrorConsumer.instance);
        // Queue chain: each ad emitted by displayAd replaces the previous inner stream through
        // switchMap, and results are consumed on the main thread. Like the display chain, it is
        // created anew on every attach.
        adQueueDisposable = adShownSubject.switchMap(AudioViewAdMapper.instance).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AudioViewNativeAdConsumer(this), ErrorLogConsumer.INSTANCE);
    }

    /**
     * The numeric ids bind this handler to its views. The switch below handles them through the
     * R.id constants, and unmatched ids fall to the default case.
     */
    @OnClick({2131297701, 2131297702, 2131298387, 2131297703, 2131298356, 2131296953, 2131296414, 2131297168,
            2131297691, 2131296319})
    public void onClick(View view) {
        int id = view.getId();
        int index = 0;
        switch (id) {
            // The small action-bar cover was tapped. When the container is ready and the advance
            // controls are hidden, this counts the click and animates the cover back to full size
            // while the ad slides out to the left, then destroys the held ads.
            case fm.welvilin.audiobook.radio.podcastz.R.id.b1:
                {
                    try {
                        // Does nothing visible when the animation container cannot be placed or
                        // while the advance controls show. The finally block still logs an
                        // ads_close event.
                        if (prepareAnimationContainer() && mAdvanceControlLayout.getVisibility() != 0) {
                            PreferencesManager preferencesManager = this.preferencesManager;
                            int clickCount = (Integer) preferencesManager.coverClickCountDelegate.getValue(preferencesManager,
                                    PreferencesManager.delegatedProperties[152]);
                            // A negative stored count is treated as 0, so the saved count after
                            // this tap is at least 1.
                            int safeCount = clickCount < 0 ? 0 : clickCount;
                            PreferencesManager preferencesManager1 = this.preferencesManager;
                            Integer newCount = safeCount + 1;
                            preferencesManager1.coverClickCountDelegate.setValue(preferencesManager1,
                                    PreferencesManager.delegatedProperties[152], newCount);
                            // Cancels running transitions, so a second tap starts from the current
                            // positions instead of stacking animators.
                            if (coverAnimator != null && coverAnimator.isRunning()) {
                                coverAnimator.cancel();
                            }
                            if (adSlideAnimator != null && adSlideAnimator.isRunning()) {
                                adSlideAnimator.cancel();
                            }
                            int[] actionBarLocation = new int[2];
                            actionBarCoverContainer.getLocationOnScreen(actionBarLocation);
                            int[] coverLocation = new int[2];
                            this.episodeCoverLayout.getLocationOnScreen(coverLocation);
                            float actionBarX = actionBarLocation[0];
                            float actionBarCenterX = actionBarCoverContainer.getMeasuredWidth() / 2.0F + actionBarX;
                            float coverX = coverLocation[0];
                            // The offsets move the cover's center onto the action-bar cover's
                            // center. For example, an action-bar cover at (40,100) sized 48×48 has
                            // its center at (64,124). A cover at (60,300) sized 240×240 has its
                            // center at (180,420), so deltaX = -116 and deltaY = -296.
                            float deltaX = actionBarCenterX - (this.episodeCoverLayout.getMeasuredWidth() / 2.0F + coverX);
                            float actionBarY = actionBarLocation[1];
                            float actionBarCenterY = actionBarCoverContainer.getMeasuredHeight() / 2.0F + actionBarY;
                            float coverY = coverLocation[1];
                            float deltaY = actionBarCenterY - (this.episodeCoverLayout.getMeasuredHeight() / 2.0F + coverY);
                            // This direction runs from the offset to 0, growing the small cover
                            // back into place. animateAdIn runs the opposite way.
                            PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", deltaX, 0.0F);
                            PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", deltaY, 0.0F);
                            // Start scale is the size ratio. With the numbers above, 48 / 240
                            // gives 0.2 on both axes.
                            float scaleXFrom = (float) actionBarCoverContainer.getMeasuredWidth()
                                    / this.episodeCoverLayout.getMeasuredWidth();
                            float scaleYFrom = (float) actionBarCoverContainer.getMeasuredHeight()
                                    / this.episodeCoverLayout.getMeasuredHeight();
                            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", scaleXFrom, 1.0F);
                            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", scaleYFrom, 1.0F);
                            (coverAnimator = ObjectAnimator.ofPropertyValuesHolder(animationContainerView, translationX, translationY,
                                    scaleX, scaleY)).setInterpolator(new AccelerateDecelerateInterpolator());
                            coverAnimator.setDuration(300L);
                            (adSlideAnimator = ObjectAnimator.ofFloat(adContainer, "translationX",
                                    new float[]{0.0F, -(coverLocation[0] + adContainer.getMeasuredWidth())}))
                                    .setInterpolator(new AccelerateDecelerateInterpolator());
                            // The ad slides left by the cover's x plus its own width, which puts
                            // its right edge at the screen's left edge. For example, 60 + 300
                            // gives -360.
                            adSlideAnimator.setDuration(300L);
                            // The transition listener receives the start offsets and scales it
                            // needs to set up the cover.
                            coverAnimator.addListener(new PlayerViewTransitionListener(this, deltaX, deltaY, scaleXFrom, scaleYFrom));
                            adSlideAnimator.addListener(new AdContainerAnimatorListener(this));
                            coverAnimator.start();
                            adSlideAnimator.start();
                            // The held ads are destroyed as the slide starts, not after it ends.
                            destroyAds();
                        }
                    } catch (Exception e) {
                    } finally {
                        // Runs on every tap of the small cover, including when nothing was
                        // animated or an exception was swallowed.
                        AnalyticsLogger eventLogger = this.eventLogger;
                        eventLogger.markEvent("ads_close");
                        eventLogger.analytics.logEvent("ads_close", null, "ad_player_cover");
                    }
                    this.eventLogger.analytics.logEvent("user_action", "smalbum_clk", null);
                    break;
                }
            // A tap on the title or head content toggles the advance controls. The shared
            // throttler drops rapid repeat taps, and a view animation still running on the
            // controls stops the handler.
            case fm.welvilin.audiobook.radio.podcastz.R.id.s9:
            case fm.welvilin.audiobook.radio.podcastz.R.id.at_:
                {
                    if (!throttler.tryAcquire()) {
                        break;
                    }
                    // Boost and speed are refreshed before showing, so the panel reflects changes
                    // made elsewhere.
                    mVolumeBoost.setChecked(player.isVolumeBoostEnabled());
                    setSpeedText(player.getPlaybackSpeed());
                    mAdvanceControlLayout.removeCallbacks(hideAdvanceControlRunnable);
                    // Returns instead of breaking, so a tap during a running view animation
                    // changes nothing and the old hide callback stays removed.
                    if (mAdvanceControlLayout.getAnimation() != null && !mAdvanceControlLayout.getAnimation().hasEnded()) {
                        return;
                    }
                    mAdvanceControlLayout.setVisibility(0);
                    // The fade target is the ad container when it is visible, otherwise the cover.
                    View fadeTarget = this.episodeCoverLayout;
                    if (adContainer.getVisibility() == 0) {
                        fadeTarget = adContainer;
                    }
                    // Fully shown controls fade out while the target fades back in over 500 ms.
                    // The controls then become INVISIBLE, but only if the view is still attached.
                    if (mAdvanceControlLayout.getAlpha() == 1.0F) {
                        ObjectAnimator controlAnimator = ObjectAnimator.ofFloat(mAdvanceControlLayout, View.ALPHA,
                                new float[]{0.0F});
                        ObjectAnimator targetAnimator = ObjectAnimator.ofFloat(fadeTarget, View.ALPHA,
                                new float[]{1.0F});
                        controlAnimator.setDuration(500L);
                        controlAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // After detach the field may no longer be usable, so the
                                // visibility change is skipped.
                                if (!ViewCompat.isAttachedToWindow(WelvilinNewPlayerAudioView.this)) {
                                    return;
                                }
                                WelvilinNewPlayerAudioView.this.mAdvanceControlLayout.setVisibility(4);
                            }
                        });
                        controlAnimator.start();
                        targetAnimator.setDuration(500L);
                        targetAnimator.start();
                        break;
                    }
                    // Fully shown target: the controls fade in and the target fades out. If both
                    // alphas sit between 0 and 1, for example mid-scrub, neither branch runs.
                    if (fadeTarget.getAlpha() == 1.0F) {
                        ObjectAnimator controlAnimator = ObjectAnimator.ofFloat(mAdvanceControlLayout, View.ALPHA,
                                new float[]{1.0F});
                        ObjectAnimator targetAnimator = ObjectAnimator.ofFloat(fadeTarget, View.ALPHA,
                                new float[]{0.0F});
                        controlAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator, boolean isReverse) {
                                if (!ViewCompat.isAttachedToWindow(WelvilinNewPlayerAudioView.this)) {
                                    return;
                                }
                                WelvilinNewPlayerAudioView view = WelvilinNewPlayerAudioView.this;
                                // Once faded in, the controls hide themselves after 5 seconds
                                // unless a tap or scrub removes the callback first.
                                view.mAdvanceControlLayout.postDelayed(view.hideAdvanceControlRunnable, 5000L);
                            }
                        });
                        controlAnimator.setDuration(500L);
                        controlAnimator.start();
                        targetAnimator.setDuration(500L);
                        targetAnimator.start();
                    }
                    break;
                }
            // The back button goes through the same path as a system back press.
            case fm.welvilin.audiobook.radio.podcastz.R.id.y3:
                {
                    handleBackPressed();
                    break;
                }
            case fm.welvilin.audiobook.radio.podcastz.R.id.ab8:
                onAgjustClick();
                break;
            case fm.welvilin.audiobook.radio.podcastz.R.id.abh:
                {
                    // "p" is passed as the source of the skip, and the auto-hide countdown
                    // restarts afterwards.
                    player.playNext("p");
                    scheduleHideAdvanceControl();
                    break;
                }
            case fm.welvilin.audiobook.radio.podcastz.R.id.abi:
                {
                    player.playPrevious("p");
                    scheduleHideAdvanceControl();
                    break;
                }
            // Steps through the fixed speed list and wraps around after the top speed. The current
            // speed comes from the tag written by setSpeedText.
            case fm.welvilin.audiobook.radio.podcastz.R.id.abj:
                {
                    float currentSpeed = (Float) mPlayerSpeed.getTag();
                    float[] speeds = {0.5F, 0.8F, 1.0F, 1.2F, 1.5F, 2.0F, 3.0F};
                    // At or above 3.0 the speed wraps to 0.5, and the auto-hide is rescheduled.
                    if (currentSpeed >= 3.0F) {
                        player.setPlaybackParameters(0.5F, 1.0F);
                        setSpeedText(0.5F);
                    } else {
                        // Picks the first listed speed above the current one. For example, 1.0
                        // goes to 1.2 and 2.5 goes to 3.0. The method returns right after applying
                        // it, so the auto-hide countdown is not rescheduled in this case.
                        for (; index < 7; index++) {
                            if (speeds[index] > currentSpeed) {
                                player.setPlaybackParameters(speeds[index], 1.0F);
                                setSpeedText(speeds[index]);
                                return;
                            }
                        }
                    }
                    scheduleHideAdvanceControl();
                    break;
                }
            case fm.welvilin.audiobook.radio.podcastz.R.id.au4:
                {
                    // The toggle result decides both the checked state and which of the two toast
                    // messages appears.
                    boolean boosted = player.toggleVolumeBoost();
                    mVolumeBoost.setChecked(boosted);
                    if (boosted) {
                        ToastUtils.show(fm.welvilin.audiobook.radio.podcastz.R.string.agr);
                    } else {
                        ToastUtils.show(fm.welvilin.audiobook.radio.podcastz.R.string.agq);
                    }
                    scheduleHideAdvanceControl();
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Tears down everything started while attached: view animations, the hide callback, an open
     * bottom sheet, the animators, both ad subscriptions, short-lived tasks, held ads and
     * promotion polling. The superclass runs last, after this view's own resources are released.
     */
    @Override
    public void onDetachedFromWindow() {
        View episodeCoverLayout = this.episodeCoverLayout;
        if (episodeCoverLayout != null) {
            episodeCoverLayout.clearAnimation();
            this.episodeCoverLayout.postInvalidate();
        }
        ViewGroup mAdvanceControlLayout = this.mAdvanceControlLayout;
        if (mAdvanceControlLayout != null) {
            mAdvanceControlLayout.clearAnimation();
            // Removing the callback stops a later auto-hide from simulating a tap on a detached
            // view.
            this.mAdvanceControlLayout.removeCallbacks(hideAdvanceControlRunnable);
        }
        BaseBottomSheetDialogFragment fragment = bottomSheetFragment;
        if (fragment != null) {
            fragment.dismissSafely();
        }
        Animator animator = coverAnimator;
        if (animator != null && animator.isRunning()) {
            coverAnimator.cancel();
        }
        Animator animator1 = adSlideAnimator;
        if (animator1 != null && animator1.isRunning()) {
            adSlideAnimator.cancel();
        }
        io.reactivex.disposables.Disposable displayDisposable = adDisplayDisposable;
        if (displayDisposable != null) {
            displayDisposable.dispose();
        }
        io.reactivex.disposables.Disposable queueDisposable = adQueueDisposable;
        if (queueDisposable != null) {
            queueDisposable.dispose();
        }
        // clear disposes every task, palette extraction and promotion request in the container but
        // keeps it reusable after the view is attached again.
        disposables.clear();
        // Runs after the ad subscriptions are disposed, so no stream offers a new ad into
        // pendingAd after it was emptied.
        destroyAds();
        io.reactivex.disposables.Disposable promotionDisposable = this.promotionDisposable;
        if (promotionDisposable != null && !promotionDisposable.isDisposed()) {
            this.promotionDisposable.dispose();
            this.promotionDisposable = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Refreshes the playlist mode icon whenever the window regains focus, so a mode changed while
     * the window lacked focus shows up.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            updatePlaylistModeIcon();
        }
    }

    /**
     * Forward transition used when an ad first appears. The cover copy shrinks onto the action-bar
     * cover over 300 ms while the ad container slides in from the left. It runs only when the
     * container can be placed and the advance controls are hidden, and exceptions are swallowed.
     */
    public final void animateAdIn() {
        try {
            if (prepareAnimationContainer() && mAdvanceControlLayout.getVisibility() != 0) {
                if (coverAnimator != null && coverAnimator.isRunning()) {
                    coverAnimator.cancel();
                }
                if (adSlideAnimator != null && adSlideAnimator.isRunning()) {
                    adSlideAnimator.cancel();
                }
                // Offsets are computed as in the tap handler but run from 0 to the offset,
                // shrinking the cover toward the action bar.
                int[] actionBarLocation = new int[2];
                actionBarCoverContainer.getLocationOnScreen(actionBarLocation);
                int[] coverLocation = new int[2];
                episodeCoverLayout.getLocationOnScreen(coverLocation);
                float actionBarX = actionBarLocation[0];
                float actionBarCenterX = actionBarCoverContainer.getMeasuredWidth() / 2.0F + actionBarX;
                float coverX = coverLocation[0];
                float deltaX = actionBarCenterX - (episodeCoverLayout.getMeasuredWidth() / 2.0F + coverX);
                float actionBarY = actionBarLocation[1];
                float actionBarCenterY = actionBarCoverContainer.getMeasuredHeight() / 2.0F + actionBarY;
                float coverY = coverLocation[1];
                float deltaY = actionBarCenterY - (episodeCoverLayout.getMeasuredHeight() / 2.0F + coverY);
                PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", 0.0F, deltaX);
                PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", 0.0F, deltaY);
                // A cover not yet measured is measured once with unspecified size. If it still has
                // no size, the transition is abandoned rather than dividing by zero.
                if (episodeCoverLayout.getMeasuredWidth() <= 0 || episodeCoverLayout.getMeasuredHeight() <= 0) {
                    episodeCoverLayout.measure(0, 0);
                    if (episodeCoverLayout.getMeasuredWidth() <= 0 || episodeCoverLayout.getMeasuredHeight() <= 0) {
                        return;
                    }
                }
                // End scale is the size ratio, for example 48 / 240 = 0.2 for the sizes used in
                // onClick.
                float scaleXTo = (float) actionBarCoverContainer.getMeasuredWidth() / episodeCoverLayout.getMeasuredWidth();
                float scaleYTo = (float) actionBarCoverContainer.getMeasuredHeight() / episodeCoverLayout.getMeasuredHeight();
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0F, scaleXTo);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0F, scaleYTo);
                (coverAnimator = ObjectAnimator.ofPropertyValuesHolder(animationContainerView, translationX, translationY, scaleX, scaleY))
                        .setDuration(300L);
                coverAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                // The ad starts off-screen to the left by the cover's x plus the episode cover's
                // width and slides to 0.
                float adStartX = -(coverLocation[0] + episodeCover.getMeasuredWidth());
                (adSlideAnimator = ObjectAnimator.ofFloat(adContainer, "translationX", new float[]{adStartX, 0.0F}))
                        .setInterpolator(new AccelerateDecelerateInterpolator());
                adSlideAnimator.setDuration(300L);
                // At the start the animated copy is reset and shown while the real cover is
                // removed from layout. At the end the copy disappears and the small action-bar
                // cover takes its place.
                coverAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        WelvilinNewPlayerAudioView.this.animationContainerView.setVisibility(8);
                        WelvilinNewPlayerAudioView.this.actionBarCoverContainer.setVisibility(0);
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        WelvilinNewPlayerAudioView.this.animationContainerView.setTranslationX(0.0F);
                        WelvilinNewPlayerAudioView.this.animationContainerView.setTranslationY(0.0F);
                        WelvilinNewPlayerAudioView.this.animationContainerView.setScaleX(1.0F);
                        WelvilinNewPlayerAudioView.this.animationContainerView.setScaleY(1.0F);
                        WelvilinNewPlayerAudioView.this.animationContainerView.setVisibility(0);
                        WelvilinNewPlayerAudioView.this.episodeCoverLayout.setVisibility(8);
                    }
                });
                adSlideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                    }

                    // Positions the ad container off-screen before making it visible, so it never
                    // flashes at its final place first.
                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        WelvilinNewPlayerAudioView.this.adContainer.setTranslationX(adStartX);
                        WelvilinNewPlayerAudioView.this.adContainer.setVisibility(0);
                    }
                });
                // Both animators start together so cover and ad move in sync.
                coverAnimator.start();
                adSlideAnimator.start();
            }
        } catch (Exception e) {}
    }

    /**
     * Chooses the playlist button pattern from the player's mode: mode 1 and mode 3 each have
     * their own pattern, and every other mode shares a third one.
     */
    public final void updatePlaylistModeIcon() {
        int playMode = player.getPlaybackMode();
        if (playMode != 1) {
            if (playMode != 3) {
                btnPlaylist.setPattern(getResources().getInteger(fm.welvilin.audiobook.radio.podcastz.R.integer.c1));
            } else {
                btnPlaylist.setPattern(getResources().getInteger(fm.welvilin.audiobook.radio.podcastz.R.integer.c0));
            }
        } else {
            btnPlaylist.setPattern(getResources().getInteger(fm.welvilin.audiobook.radio.podcastz.R.integer.c2));
        }
    }

    /**
     * The superclass binds views through this hook, which inflates this view's own layout.
     */
    @Override
    public Unbinder bindViews() {
        return inflateAndBind();
    }

    /** An ad for the cover waits as the pending ad (setAd). */
    @Override
    public void attachNativeAd(NativeAd ad) {
        setAd(ad);
    }

    /** Busy while the player loads the episode. */
    @Override
    public boolean isPlayerBusy() {
        // Reports busy exactly when the player reports that it is loading.
        return player.isLoading();
    }

    /** The promotion's button (PromotionClickListener). */
    public void onPromotionClick(PromotionInfo info, String cid, View view) {
        // Routes to onPromotionActionClick, which opens the link, hides the card and logs the
        // click.
        onPromotionActionClick(info, cid, view);
    }
}
