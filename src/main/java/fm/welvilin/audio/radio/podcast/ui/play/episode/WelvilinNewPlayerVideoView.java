/*
 * Renders the video form of the episode player. It binds views from a layout, hands them to
 * WelvilinNewPlayerMediaView through getter overrides, and sizes the video frame to 16:9 or to the
 * screen. onAttachedToWindow sets margins, system UI flags and frame size, shows or clears the
 * cast summary, and connects mediaFrame's surface to the player. onDetachedFromWindow undoes the
 * player hookups and the pending hide. updateEpisode loads the cover with ImageLoadListener, which
 * writes the palette color back into backgroundColor and the reveal background. summaryShown and
 * hideControllerRunnable decide whether the playback controller hides itself 2000 ms after being
 * shown.
 */
package fm.welvilin.audio.radio.podcast.ui.play.episode;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mopub.nativeads.NativeAd;

import d.g.a.r.f;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.play.ColorableMediaRouteButton;
import fm.welvilin.audio.radio.podcast.ui.play.PlayPauseView;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton;
import fm.welvilin.audio.radio.podcast.ui.views.RevealBackgroundView;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.exo.renderer.video.DummySurface;
import fm.welvilin.player.exo.renderer.video.SurfaceHelper;
import fm.welvilin.player.exo.ui.AspectRatioFrameLayout;
import fm.welvilin.player.exo.ui.WelviLinTimeBar;
import fm.welvilin.player.exo.ui.PlayerVideoFrameView;

import app.data.helpers.EpisodeUtils;
import app.lifecycle.ComponentLocator;
import app.ui.WindowUtils;
import app.image.glide.ImageLoader;
import app.deeplink.AppUtils;
import app.playback.player.ProgressListener;
import lib.app.player.listener.VideoFrame;

public class WelvilinNewPlayerVideoView extends WelvilinNewPlayerMediaView {
    /**
     * showPlaybackController posts this to playbackController with a 2000 ms delay. It leaves the
     * controller up while a cast summary is displayed.
     */
    public final Runnable hideControllerRunnable = this::hideIfNotShowingSummary;
    /**
     * Added to player.playerModeChangedListeners in onAttachedToWindow and removed in
     * onDetachedFromWindow, so mode changes reach updateSummary only between those calls.
     */
    public final ProgressListener playerModeListener = this::updateSummary;
    @BindView(R.id.ab8)
    public View agjust;
    @BindView(R.id.yl)
    public ImageView btnFastBack;
    @BindView(R.id.ym)
    public ImageView btnFastForward;
    @BindView(R.id.yk)
    public PlayPauseView btnPlay;
    @BindView(R.id.yn)
    @Nullable
    public TypefaceIconView btnPlaylist;
    @BindView(R.id.ki)
    @Nullable
    public TextView channelTitle;
    @BindView(R.id.ra)
    public TextView commentBtnText;
    @BindView(R.id.rb)
    public View commentBtnTextView;
    @BindView(R.id.s2)
    public ImageView customPlaylistImage;
    @BindView(R.id.rj)
    public ProgressImageButton downloadBtn;
    @BindView(R.id.an4)
    @Nullable
    public TextView episodeDuration;
    @BindView(R.id.an5)
    @Nullable
    public TextView episodePosition;
    @BindView(R.id.s8)
    public WelviLinTimeBar episodeTimeBar;
    @BindView(R.id.s9)
    @Nullable
    public TextView episodeTitle;
    @BindView(R.id.ro)
    public ImageView favBtnImage;
    @BindView(R.id.rp)
    public LottieAnimationView favBtnImageAnim;
    @BindView(R.id.rq)
    public TextView favCountText;
    @BindView(R.id.rs)
    public View favCountTextView;
    @BindView(R.id.uq)
    public View fullscreenControls;
    @BindView(R.id.y3)
    public View imageBack;
    @BindView(R.id.a3_)
    public View loadingProgress;
    @BindView(R.id.a4o)
    public PlayerVideoFrameView mediaFrame;
    @BindView(R.id.a4p)
    public ColorableMediaRouteButton mediaRoute;
    @BindView(R.id.a68)
    public View moreInfo;
    @BindView(R.id.ab9)
    @Nullable
    public FrameLayout playbackController;
    @BindView(R.id.abd)
    public ViewGroup playerActionbar;
    @BindView(R.id.afc)
    @Nullable
    public RevealBackgroundView revealBackgroundView;
    @BindView(R.id.uk)
    public AspectRatioFrameLayout rootView;
    @BindView(R.id.any)
    @Nullable
    public TextView sleepTime;
    @BindView(R.id.asz)
    @Nullable
    public TextView videoSummary;
    /**
     * True while videoSummary holds the cast-device message. The delayed hide checks it so the
     * controller stays visible during that time.
     */
    public boolean summaryShown;
    /**
     * Built with this view, so its callbacks write backgroundColor and revealBackgroundView back
     * into this instance. updateEpisode passes it to ImageLoader.
     */
    public f imageLoadListener = new ImageLoadListener(this);

    public WelvilinNewPlayerVideoView(@NonNull Context context) {
        super(context, null, 0);
    }

    /**
     * Lets ImageLoadListener rerun the private reveal setup. It passes null, which selects the
     * animated branch.
     */
    public static void setupRevealBackgroundFor(WelvilinNewPlayerVideoView view, Bundle savedInstanceState) {
        view.setupRevealBackground(savedInstanceState);
    }

    private void setupRevealBackground(final Bundle savedInstanceState) {
        if (this.revealBackgroundView == null) {
            return;
        }
        // Without saved state the reveal waits for the first pre-draw, when the view has been
        // measured. With saved state it jumps straight to state 2 without animating.
        if (savedInstanceState == null) {
            final RevealBackgroundView bgView = this.revealBackgroundView;
            bgView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            if (revealBackgroundView != null) {
                                // The listener removes itself before starting, so startReveal runs
                                // once rather than on every frame. Returning true lets the current
                                // draw go ahead.
                                revealBackgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
                                revealBackgroundView.startReveal();
                            }
                            return true;
                        }
                    });
        } else {
            final RevealBackgroundView bgView = this.revealBackgroundView;
            bgView.setToState(2);
            bgView.invalidate();
        }
        // Set in both branches, so onRevealStateChanged hears about state changes whether or not
        // the reveal animated.
        this.revealBackgroundView.setOnStateChangeListener(this::onRevealStateChanged);
    }

    @Override
    public Unbinder inflateAndBind() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.gq, this);
        // The returned Unbinder is what the parent receives from inflateAndBind.
        return ButterKnife.bind(this);
    }

    public void onRevealStateChanged(int state) {
        // When the reveal reaches state 2, backgroundColor is applied as the view's plain
        // background.
        if (state == 2) {
            if (this.revealBackgroundView != null) {
                this.revealBackgroundView.setBackgroundColor(this.backgroundColor);
            }
        }
    }

    /**
     * State 1 with a non-empty cast device name shows the cast message and the controller, and
     * summaryShown keeps the controller from hiding. Any other state clears summaryShown and hides
     * the controller. It also clears the message unless the player is paused for a transient audio
     * focus loss, in which case the current text stays.
     */
    public void updateSummary(int state, int reason) {
        summaryShown = false;
        if (state == 1 && videoSummary != null) {
            String device = player.getCastDevice();
            if (!TextUtils.isEmpty(device)) {
                summaryShown = true;
                videoSummary.setText(getContext().getString(R.string.a2o, device));
                showPlaybackController();
            }
        } else {
            if (!player.isPausedBecauseOfTransientAudiofocusLoss()) {
                if (videoSummary != null) {
                    videoSummary.setText("");
                }
            }
            hidePlaybackController();
        }
    }

    @Override
    public void destroyNativeAd(NativeAd nativeAd) {
        nativeAd.destroy();
    }

    @Override
    public void updateEpisode(@NonNull Episode episode) {
        // The cover is loaded only when the episode differs from the current one, so repeated
        // updates don't refetch the image or rerun the palette work. Titles and progress below
        // refresh on every call.
        if (this.episode == null || !EpisodeUtils.isSameEpisode(episode, this.episode)) {
            this.episode = episode;

            ImageView coverView = null;
            if (mediaFrame != null) {
                coverView = mediaFrame.getArtworkView();
            }

            if (!TextUtils.isEmpty(episode.getCoverUrl()) && coverView != null)  {

                // A finishing activity gets no new image load.
                if (getContext() != null && !getActivity().isFinishing()) {
                    ImageLoader.INSTANCE.loadEpisodeCoverWithListener(getContext(), episode, coverView,imageLoadListener);
                }
            }
        }

        if (episodeTitle != null) {
            episodeTitle.setText(episode.getTitle());
        }
        if (channelTitle != null) {
            channelTitle.setText(episode.getChannelTitle());
        }

        // The stored color is applied only when backgroundColor differs from -5592406.
        // onPaletteColor is one place that changes it.
        if (revealBackgroundView != null && this.backgroundColor != -5592406) {
                revealBackgroundView.setBackgroundColor(this.backgroundColor);
        }

        // update episode info
        updateEpisodeInfo();
        updateProgress();
    }

    @Override
    public boolean supportsVideo() {
        return true;
    }

    /**
     * Acts only inside WelvilinNewPlayerActivity and always returns false. Leaving fullscreen only
     * forces portrait. Otherwise, on P and later, video output is moved off the view's surface
     * before the activity exits. The renderer is disabled, or the dummy surface is set when
     * disabling is refused.
     */
    @Override
    public boolean toggleFullscreen() {
        Activity activity = getActivity();
        if (activity instanceof WelvilinNewPlayerActivity) {
            if (isFullscreen()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    SurfaceHelper helper = player.getDefaultPlayer().surfaceHelper;
                    if (!helper.setVideoRendererDisabledBeforeV23(true)) {
                        helper.setSurface((DummySurface) helper.dummySurfaceLazy.getValue());
                    }
                }
                ((WelvilinNewPlayerActivity) activity).onExit();
            }
        }
        return false;
    }

    @Override
    public void onHidden() {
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
    public TextView getDurationView() {
        return episodeDuration;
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

    /**
     * Interrupted tips share the videoSummary view with the cast message written by updateSummary
     * and onAttachedToWindow.
     */
    @Override
    public TextView getInterruptedTips() {
        return videoSummary;
    }

    @Override
    public View getLoadingProgress() {
        return loadingProgress;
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
    public TextView getPositionView() {
        return episodePosition;
    }

    @Override
    public TextView getSleepTimeView() {
        return sleepTime;
    }

    @Override
    public WelviLinTimeBar getTimeBar() {
        return episodeTimeBar;
    }

    public void hidePlaybackController() {
        // Hiding also requires player.isLoaded(), so nothing is hidden while nothing is loaded.
        // The pending delayed hide is dropped because it would do nothing more.
        if (playbackController != null && player.isLoaded()) {
            playbackController.removeCallbacks(hideControllerRunnable);
            playbackController.setVisibility(GONE);
        }
    }

    public void hideIfNotShowingSummary() {
        if (!summaryShown) {
            hidePlaybackController();
        }
    }

    /**
     * Removing before posting restarts the 2000 ms timer, so repeated calls push the hide back
     * instead of queueing several runnables.
     */
    public void showPlaybackController() {
        if (playbackController != null) {
            playbackController.setVisibility(VISIBLE);
            playbackController.removeCallbacks(hideControllerRunnable);
            playbackController.postDelayed(hideControllerRunnable, 2000);
        }
    }

    public final void updatePlaylistIcon() {
        if (btnPlaylist != null) {
            // playbackMode 1 picks pattern c2 and 3 picks c0. Every other value falls back to c1.
            switch (player.playbackMode) {
                case 1:
                    btnPlaylist.setPattern(getResources().getInteger(R.integer.c2));
                    break;
                case 3:
                    btnPlaylist.setPattern(getResources().getInteger(R.integer.c0));
                    break;
                default:
                    btnPlaylist.setPattern(getResources().getInteger(R.integer.c1));
                    break;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow.
        player.playerModeChangedListeners.add(playerModeListener);
        // In fullscreen the action bar sits at the top edge. Otherwise it is pushed below the
        // status bar, and fullscreenControls goes below the status bar, the action bar and a 12 dp
        // gap.
        if (isFullscreen()) {
            ViewGroup.LayoutParams layoutParams = playerActionbar.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.topMargin = 0;
            }
        } else {
            ViewGroup.LayoutParams actionbarLayoutParams = playerActionbar.getLayoutParams();
            if (actionbarLayoutParams != null && actionbarLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) actionbarLayoutParams;
                marginLayoutParams.topMargin = WindowUtils.getStatusBarHeight();
            }
            if (fullscreenControls != null) {
                ViewGroup.LayoutParams layoutParams = fullscreenControls.getLayoutParams();
                if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    // Resolves the theme's actionBarSize attribute to a resource id, which is read
                    // as a pixel size two lines below.
                    int actionBarSizeTypedArrayIndex = AppUtils.getThemeResourceId(ComponentLocator.app, android.R.attr
                            .actionBarSize);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    int actionBarSize = ComponentLocator.app.getResources().getDimensionPixelSize
                            (actionBarSizeTypedArrayIndex);
                    // For example, a 72 px status bar, a 168 px action bar and dipToPx(12) giving
                    // 36 px produce a top margin of 276 px.
                    marginLayoutParams.topMargin = WindowUtils.getStatusBarHeight() + actionBarSize + WindowUtils.dipToPx
                            (12);
                }
            }
        }

        Activity activity = getActivity();
        // update activity view
        if (fullscreenControls != null) {
            // Fullscreen hides the status bar in sticky immersive mode. Otherwise the layout
            // extends behind the status bar, which the margins above make room for.
            if (isFullscreen()) {
                int flag = View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                rootView.setSystemUiVisibility(flag);
            } else {
                int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                rootView.setSystemUiVisibility(flag);
            }

            // 横屏视频的处理
            if (mediaFrame != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mediaFrame.getLayoutParams();
                int width;
                // Fullscreen uses the full screen width. Otherwise the width is the short side
                // minus 32 dp, which gives a portrait-width frame even in landscape.
                if (isFullscreen()) {
                    width = WindowUtils.getScreenWidth(getContext());
                } else {
                    width = WindowUtils.getScreenShortSide(getContext());
                    width = width - WindowUtils.dipToPx(32);
                }
                int height = WindowUtils.getScreenHeight(getContext());
                if (isFullscreen()) {
                    // For 2400x1080, ratio 2.22 exceeds 16:9, so c - ratio is negative: height
                    // becomes 1080 and width (int)(1080 × 1.7777778) = 1920, centered. For
                    // 1920x1200, ratio 1.6, so width stays 1920 and height is 1920 / 1.6 = 1200,
                    // filling the screen.
                    float ratio = width * 1f / height;
                    float c = 1.7777778f; // 16:9

                    if (c - ratio < 0) { // 宽屏
                        layoutParams.height = height;
                        layoutParams.width = (int) (height * 1.7777778f);
                    } else {
                        layoutParams.width = width;
                        layoutParams.height = (int) (width / ratio);
                    }
                } else {
                    // For example, 1080 px minus 96 px (32 dp at density 3) gives a width of 984
                    // and a height of (int)(984 / 1.7777778) = 553.
                    layoutParams.width = width;
                    layoutParams.height = (int) (width / 1.7777778f); // 16:9
                }

                layoutParams.gravity = Gravity.CENTER;
                mediaFrame.setLayoutParams(layoutParams);
            }
        }
        // Does at attach what updateSummary does on later changes. A non-default player with a
        // cast device shows the cast message, and the default player clears it. Both show the
        // controller, but only the default case lets it hide after 2000 ms.
        summaryShown = false;
        if (!player.isDefaultPlayer()) {
            String device = player.getCastDevice();
            if (!TextUtils.isEmpty(device)) {
                summaryShown = true;
                String msg = getContext().getString(R.string.a2o, device);
                if (videoSummary != null) {
                    videoSummary.setText(msg);
                }
                showPlaybackController();
            }
        } else {
                summaryShown = false;
                if (videoSummary != null) {
                    videoSummary.setText("");
                }
                showPlaybackController();
        }

        // Registers the default player's SurfaceHelper on the surface holder and makes mediaFrame
        // the player's video frame. onDetachedFromWindow undoes both in the same order.
        if (mediaFrame != null && player != null) {
            SurfaceView surfaceView = mediaFrame.surfaceView;
            if (surfaceView != null) {
                mediaFrame.player = player;
                surfaceView.getHolder().addCallback(mediaFrame.player.getDefaultPlayer().surfaceHelper);
                mediaFrame.player.setVideoFrame(mediaFrame);
            }
        }
        if (btnFastForward != null) {
            btnFastForward.setImageResource(getForwardIcon());
        }
        if (btnFastBack != null) {
            btnFastBack.setImageResource(getRewindIcon());
        }
        // agjust is made visible again on every attach.
        agjust.setVisibility(View.VISIBLE); // 默认显示,先显示调整按钮
        updatePlaylistIcon();
    }

    @OnClick({R.id.y3, R.id.ab8})
    public void onClick(View view) {
        // The back image toggles fullscreen and agjust runs onAgjustClicked.
        switch (view.getId()) {
            case R.id.y3:
                toggleFullscreen();
                break;
            case R.id.ab8:
                onAgjustClicked();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Uses mediaFrame.player, the instance the callback was added to in onAttachedToWindow.
        if (mediaFrame != null && mediaFrame.player != null) {
            SurfaceView surfaceView = mediaFrame.surfaceView;
            if (surfaceView != null) {
                surfaceView.getHolder().removeCallback(mediaFrame.player.getDefaultPlayer().surfaceHelper);
                mediaFrame.player.setVideoFrame((VideoFrame) null);
            }
        }
        if (playbackController != null) {
            // Drops any pending hide so it cannot run against a detached view.
            playbackController.removeCallbacks(hideControllerRunnable);
        }

        if (dialogFragment != null) {
            dialogFragment.hide();
        }

        player.playerModeChangedListeners.remove(playerModeListener);

        // super runs only after this view has unhooked itself from the player.
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining focus refreshes the playlist icon, so it picks up any playbackMode change made
        // while the window lacked focus.
        if (hasWindowFocus) {
            updatePlaylistIcon();
        }
    }
}
