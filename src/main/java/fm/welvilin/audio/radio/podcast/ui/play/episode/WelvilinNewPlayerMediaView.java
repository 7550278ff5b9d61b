/*
 * A base player screen view. Subclasses supply their widgets by overriding getters that return
 * null here, and this class drives those widgets from the injected player, stores and download
 * controller. On attach it binds views, hooks the time bar's scrub events, reloads the skip
 * lengths from preferences, registers a download progress listener and, where Cast is available,
 * session, state and route listeners; on detach it undoes each of these. The favourite, comment
 * and download refreshes read the episode field and do nothing while it is null. The nested holder
 * backs a dialog that picks skip lengths from a fixed list, and applyPlaybackTimeSettings stores
 * the chosen lengths.
 */
package fm.welvilin.audio.radio.podcast.ui.play.episode;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mopub.nativeads.NativeAd;

import com.google.android.gms.cast.framework.SessionManagerListener;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.favorite.FavoritedRecords;
import fm.welvilin.audio.radio.podcast.ui.play.PlayPauseView;
import fm.welvilin.audio.radio.podcast.ui.play.googlecast.WelviLinMediaRouteDialogFactory;
import fm.welvilin.audio.radio.podcast.ui.play.playlist.AddToPlaylistBottomDialogFragment;
import fm.welvilin.audio.radio.podcast.ui.play.sleeptime.SleepTimeBottomSheetDialogFragment;
import fm.welvilin.audio.radio.podcast.ui.views.PlayerFavoriteImageView;
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton;
import fm.welvilin.audio.radio.podcast.ui.views.RevealBackgroundView;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.exo.ui.WelviLinTimeBar;

import download.db.ProgressCallback;
import app.locker.player.LockerPlayerLauncher;
import app.welvilin.player.callbacks.MediaViewLongClickListener;
import app.welvilin.player.callbacks.MediaViewLongClickCallback;
import app.welvilin.player.callbacks.MediaViewPlaybackCallback;
import app.welvilin.player.callbacks.MediaViewLongClickHandler;
import app.welvilin.player.callbacks.PlaybackTimeDialogCallback;
import app.welvilin.player.callbacks.MediaViewAnimatorListener;
import app.welvilin.player.callbacks.MediaViewLongClickListener2;
import app.welvilin.player.callbacks.MediaViewOptionsLongClick;
import app.welvilin.player.callbacks.MediaViewFolderLongClick;
import app.welvilin.player.callbacks.MediaViewDownloadLongClick;
import app.welvilin.player.callbacks.MediaViewDownloadingLongClick;
import app.share.ShareHelper;
import app.deeplink.AppUtils;
import app.deeplink.DeepLinkRouter;
import app.toast.ToastUtils;
import ui.dialog.PlaybackSettingsDialog;
import app.store.reducers.StoreState;
import app.data.store.EpisodePlayer;
import app.core.ui.AppPreferences;
import app.config.remote.RemoteConfigRepository;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.cache.ContentCache;
import app.locker.player.LockerPlayerLauncher;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.ui.base.BaseBottomSheetDialogFragment;
import app.ui.Throttler;
import app.util2.TimeFormatter;
import app.player.exo.ui.TimeBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The view is itself the time bar's listener: onAttachedToWindow registers it on the bar and
 * onDetachedFromWindow clears it.
 */
public abstract class WelvilinNewPlayerMediaView extends FrameLayout implements TimeBar.TimeBarListener {


    /**
     * The source of play state, position, duration, speed and seeks for every control here.
     */
    @Inject
    public WelviLinPlayer player;
    @Inject
    public EpisodePlayer episodePlayer;
    @Inject
    public StoreState storeState;
    @Inject
    public StoreHelper storeHelper;
    @Inject
    public AppPreferences appPreferences;
    @Inject
    public Throttler throttler;
    @Inject
    public PreferencesManager preferencesManager;
    @Inject
    public AnalyticsLogger analyticsLogger;
    @Inject
    public DataManager dataManager;
    @Inject
    public RemoteConfigRepository remoteConfigRepository;
    @Inject
    public EpisodeDownloadController downloadController;
    @Inject
    public LockerPlayerLauncher lockerPlayerLauncher;
    @Inject
    public DeepLinkRouter deepLinkRouter;

    /**
     * onFavorite removes a favourite through this helper's favourite store.
     */
    @Inject
    public StoreHelper favStoreHelper;

    @Inject
    public ContentCache contentCache;

    public SleepTimeBottomSheetDialogFragment sleepTimeDialog;

    /**
     * Skip lengths in milliseconds. These defaults are replaced from preferences on every attach
     * and are then changed by applyPlaybackTimeSettings or by the icon getters.
     */
    public long forwardMs = 30 * 1000;
    public long rewindMs = 10 * 1000;
    /**
     * Mirrors isScrubbing; onScrubStart and onScrubStop flip both together.
     */
    public boolean scrubbing = false;
    /**
     * Opaque grey in ARGB form. themeColor copies it during construction, which works only because
     * this field is declared and initialised first.
     */
    public int fallbackColor = 0xffaaaaaa;
    /**
     * Episode ids the screen treats as being in the custom playlist. setCustomPlaylistIdList
     * replaces this list and removeFromCustomPlaylist deletes from it.
     */
    public List<String> customPlaylistIds = new ArrayList<>();
    /**
     * volatile, so an episode set from another thread is visible to the next read on the UI
     * thread.
     */
    public volatile Episode episode;
    /**
     * Returned by bindViews on attach and released on detach.
     */
    public Unbinder unbinder;

    /**
     * The owning fragment. getActivity goes through it, so it must be set before any long-press
     * toast, share or playlist sheet is used.
     */
    public Fragment fragment;
    /**
     * True from onDetachedFromWindow until the next onAttachedToWindow.
     */
    public boolean detached;

    /**
     * Kept so that detach removes the same listener object that attach registered.
     */
    public ProgressCallback progressCallback;

    /**
     * Runs once on the next attach, after the views are bound, and is then dropped.
     */
    public CreateCallback createCallback;

    public HashMap<String, Object> extras = new HashMap<>();

    /**
     * Given to the route button on attach, so its chooser dialogs come from this factory.
     */
    public final WelviLinMediaRouteDialogFactory dialogFactory = new WelviLinMediaRouteDialogFactory(null);
    /**
     * Set on attach when Cast setup succeeds. It is nulled if any Cast step throws, and the route
     * button is then hidden.
     */
    public com.google.android.gms.cast.framework.CastContext castContext;
    public com.google.android.gms.cast.framework.CastSession castSession;
    public MediaRouter mediaRouter;

    /**
     * Tracks the current Cast session: a resumed session becomes castSession, and the end or
     * failed resume of that same session clears it.
     */
    public final SessionManagerListener<com.google.android.gms.cast.framework.CastSession> castSessionListener = new SessionListener();

    /**
     * Registered and removed together with the session listener; it ignores every state change.
     */
    public final com.google.android.gms.cast.framework.CastStateListener castStateCallback = new StateListener();

    /*
     * The names the subclasses, the bindings and the player's callbacks read this view's parts
     * under; each serves one of those callers.
     */
    @Inject
    public RootStore store;
    @Inject
    public AnalyticsLogger eventLogger;
    @Inject
    public PreferencesManager preferences;
    /** The account and its properties (premium), from the store. */
    @Inject
    public RootStore accountStore;
    @Inject
    public RemoteConfigRepository remoteConfigs;
    @Inject
    public LockerPlayerLauncher sleepTipHelper;
    @Inject
    public LockerPlayerLauncher lockerHelper;
    /** Its favourite store adds the episode once the favourite animation ends. */
    @Inject
    public StoreHelper focusProvider;
    /** The cover's palette colour; fallbackColor until the cover is read. */
    public int themeColor = fallbackColor;
    /** The colours already chosen for episodes, by eid, which win over a fresh extraction. */
    public final HashMap<String, Integer> episodeColorMap = new HashMap<>();
    /** True while the user drags the time bar, so progress updates leave it alone. */
    public boolean isScrubbing;
    /** Set while the screen must not show the promotion banner. */
    public boolean promotionSuppressed;
    public BaseBottomSheetDialogFragment bottomSheetFragment;

    public int getCoverColor() {
        return themeColor;
    }

    public List<String> getCustomPlaylistEids() {
        return customPlaylistIds;
    }

    public AppPreferences getPlaylistSettings() {
        return appPreferences;
    }

    public StoreHelper getPlaylistStore() {
        return storeHelper;
    }

    public StoreHelper getStoreManager() {
        return storeHelper;
    }

    public ContentCache getChannelStore() {
        return contentCache;
    }

    public RootStore getDownloadStore() {
        return storeState;
    }

    public EpisodeDownloadController getDownloadHelper() {
        return downloadController;
    }

    public EpisodePlayer getPlayConfirmHelper() {
        return episodePlayer;
    }

    /** The playlist and sleep-timer buttons wait while the player is busy (isPlayerBusy). */
    public boolean isLocked() {
        return isPlayerBusy();
    }

    public WelvilinNewPlayerMediaView getPlaylistChecker() {
        return this;
    }

    /** The play queue opens only while the player holds an episode. */
    public boolean canShowPlaylist() {
        return player.getCurrentEpisode() != null;
    }

    /** Takes the episodes out of the playlist the screen adds to (buttonPlaylistName). */
    public void removeFromCustomPlaylist(List<Episode> episodes) {
        // Ids are collected and removed from customPlaylistIds in one pass, and then the store
        // removes them all in a single call. An empty list still reaches the store, with no ids.
        ArrayList<String> eids = new ArrayList<>();
        for (Episode e : episodes) {
            eids.add(e.getEid());
            customPlaylistIds.remove(e.getEid());
        }
        storeHelper.getPlaylistStore().removeEpisodes(buttonPlaylistName(), eids);
    }

    /** The playlist the playlist button adds to and takes out of: the last one chosen, "_default" when it is gone, as the add does. */
    public String buttonPlaylistName() {
        String playlistName = appPreferences.getCurrentPlaylistName();
        return storeHelper.hasPlaylist(playlistName) ? playlistName : "_default";
    }

    public abstract Unbinder inflateAndBind();

    /**
     * Forwards the ad to the subclass's attachNativeAd.
     */
    public void setAd(NativeAd ad) {
        attachNativeAd(ad);
    }

    /**
     * The base view never holds a waiting ad.
     */
    public boolean hasPendingAd() {
        return false;
    }

    /**
     * Only stores the episode. Nothing is redrawn until a refresh method runs.
     */
    public void setEpisode(@NonNull Episode episode) {
        this.episode = episode;
    }

    /**
     * false tells the caller that the back press was not handled here.
     */
    public boolean handleBackPressed() {
        return false;
    }

    /** The play button, the spinner and the time bar as the player stands now. */
    public void refreshPlayerState() {
        PlayPauseView playButton = getPlaybackBtn();
        if (playButton != null) {
            // Buffering counts as playing, so the button shows the playing state while the player
            // buffers.
            playButton.setPlaying(player.isPlayingOrBuffering(), false);
        }
        View loading = getLoadingProgress();
        if (loading != null) {
            loading.setVisibility(player.isLoading() ? View.VISIBLE : View.GONE);
        }
        // Reads the position and duration straight from the player; updateProgress clamps negative
        // values.
        updateProgress(player.getCurrentPosition(), player.getDuration());
    }

    /** The position and length on the time bar and in the texts; the bar stays put while dragged. */
    public void updateProgress(long position, long duration) {
        // Negative values clamp to 0. For example, a duration of -1 shows as 0:00 on the bar and
        // in the texts.
        WelviLinTimeBar timeBar = getTimeBar();
        if (timeBar != null && !isScrubbing) {
            timeBar.setDuration(Math.max(duration, 0));
            timeBar.setPosition(Math.max(position, 0));
        }
        // The position texts are also left alone while scrubbing, because onScrubMove writes the
        // dragged time into them.
        for (TextView v : new TextView[]{getPositionView(), getAdvancePositionView()}) {
            if (v != null && !isScrubbing) {
                v.setText(TimeFormatter.formatTime(Math.max(position, 0)));
            }
        }
        // The duration texts update even during a drag, since dragging does not change the length.
        for (TextView v : new TextView[]{getDurationView(), getAdvanceDurationView()}) {
            if (v != null) {
                v.setText(TimeFormatter.formatTime(Math.max(duration, 0)));
            }
        }
    }

    /** Favourite, comment count and download state of the episode. */
    public void refreshActionState() {
        // Each step checks for a missing episode, so nothing changes until setEpisode has run.
        refreshFavoriteState();
        refreshCommentCount();
        updateDownloadState(storeState.getDownloadEpisodes());
    }

    /** The skip buttons' long press: the dialog that sets their lengths. */
    public void onRewindOrForwardAdjust() {
        showPlaybackTimeDialog();
    }

    /** The adjust button: the speed and sound settings. */
    public void onAgjustClick() {
        showPlaybackSettingsDialog();
    }

    // The long-press and click callbacks (app.welvilin.player.callbacks) call these.
    public boolean onMediaLongClick(View v) {
        return onFavoritedLongClick(v);
    }

    public boolean onControlLongClick(View v) {
        return onCountLongClick(v);
    }

    public boolean showOptions(View v) {
        return onFavoriteImageLongClick(v);
    }

    public boolean onCoverLongClick(View v) {
        return onFavoriteLottieLongClick(v);
    }

    /** The download button's long presses (downloaded, downloading, queued, not yet): no tooltip, the press is not consumed. */
    public boolean handleFolderLongClick(View v) {
        return false;
    }

    public boolean handleLongClick(View v) {
        return false;
    }

    public boolean handleAlternateLongClick(View v) {
        return false;
    }

    public boolean handleExtraLongClick(View v) {
        return false;
    }

    public void onMediaClick(View v) {
        // Opens the add-to-playlist sheet for the current episode only.
        onSnackbarClick(v);
    }

    public boolean onMenuItemSelected(MenuItem item) {
        // Delegates to the share menu handler, which consumes every selection.
        return onShareMenuItemClick(item);
    }

    public void onProgressUpdate(String eid, int percent, long current, long total) {
        // Forwards to onProgress, which updates the download button only for the episode on
        // screen.
        onProgress(eid, percent, current, total);
    }

    public void onTimeAdjustmentConfirm(PlaybackTimeAdjustmentDialogHolder holder, WelvilinMaterialDialog dialog) {
        // Applies the holder's chosen indexes; see applyPlaybackTimeSettings.
        applyPlaybackTimeSettings(holder, dialog);
    }

    /**
     * Injected fields are not filled here. They must be injected before attach, which reads
     * player, preferencesManager and downloadController.
     */
    public WelvilinNewPlayerMediaView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A stored positive value wins, and null, zero or a negative value falls back to 30000 ms. For
     * example, 15000 stays 15000 and 0 becomes 30000.
     */
    private long getCurrentForwardMs() {
        Long value = preferencesManager.getForwardTimeMs2();
        return value == null || value <= 0 ? 30 * 1000 : value;
    }

    /**
     * Same rule as the forward length, with a 10000 ms default.
     */
    private long getCurrentRewindMs() {
        Long value = preferencesManager.getRewindTimeMs2();
        return value == null || value <= 0 ? 10 * 1000 : value;
    }

    /**
     * Sets a fixed icon and empties the progress ring.
     */
    private void setDownloadBtnDownloadedStatus(ProgressImageButton imageView) {
        imageView.setImageResource(R.drawable.a6c);
        imageView.setProgress(0);
    }

    private void setFavImage(boolean isFavorite) {
        int count = episode.getLikeCount();
        // Any running favourite animation is cancelled and hidden, so the static icon below takes
        // its place.
        if (getFavoriteLottieAnim() != null) {
            if (getFavoriteLottieAnim().isAnimating()) {
                getFavoriteLottieAnim().cancelAnimation();
            }
            getFavoriteLottieAnim().setVisibility(View.INVISIBLE);
        }
        // This long-press listener depends on the favourite state. updateFavoriteState replaces it
        // right after its own call here.
        if (getFavoriteImg() != null) {
            if (isFavorite) {
                getFavoriteImg().setOnLongClickListener(new MediaViewLongClickListener(this));
            } else {
                getFavoriteImg().setOnLongClickListener(new MediaViewLongClickHandler(this));
            }
        }

        // A favourite counts itself, so the shown count is the stored likes plus one, at least 1;
        // otherwise it is the stored likes, at least 0. For example, 4 likes and favourited shows
        // 5, and -2 likes and not favourited shows 0.
        int likeCount = episode.getLikeCount();
        if (isFavorite) {
            likeCount = Math.max(++likeCount, 1);
        } else {
            likeCount = Math.max(likeCount, 0);
        }

        if (getFavoriteCountText() != null) {
            getFavoriteCountText().setText(AppUtils.formatCount(likeCount));
        }
        ImageView fav = getFavoriteImg();
        if (fav != null) {
            // Only the custom favourite view draws a count badge, and it draws it only when the
            // count is above zero.
            if (fav instanceof PlayerFavoriteImageView) {
                if (likeCount > 0) {
                    PlayerFavoriteImageView favView = (PlayerFavoriteImageView) fav;
                    favView.showCount = true;
                    favView.postInvalidate();
                } else {
                    PlayerFavoriteImageView favView = (PlayerFavoriteImageView) fav;
                    favView.showCount = false;
                    favView.postInvalidate();
                }
            }
            // The icon, its spoken description and its opacity all follow the favourite state:
            // full opacity when favourited, 0.7 otherwise.
            fav.setVisibility(View.VISIBLE);
            fav.setImageResource(isFavorite ? R.drawable.a83 : R.drawable.abr);
            fav.setContentDescription(getActivity().getString(isFavorite ? R.string.a9f : R.string.at));
            fav.setAlpha(isFavorite ? 1.0f : 0.7f);
        }
        // At zero the separate count view is hidden with INVISIBLE, not GONE, so its space in the
        // layout is kept.
        if (getFavoriteCountView() != null) {
            getFavoriteCountView().setVisibility(likeCount > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void onViewReset() {
    }

    /**
     * Called on every attach; the Unbinder it returns is released on detach.
     */
    public abstract Unbinder bindViews();

    public void onSnackbarClick(View v) {
        ArrayList<Episode> eps = new ArrayList<>();
        eps.add(episode);
        showAddToPlaylistDialog(eps);
        // The tap is logged after the sheet is requested.
        analyticsLogger.eventLogger.logEvent("user_action", "playlist_clksnackbar", "");
    }

    public abstract void attachNativeAd(NativeAd ad);

    public void onEpisodeChanged(Episode episode) {

    }

    /**
     * Each status sets an icon and, in most cases, clears the progress and picks a long-press
     * handler. Status 2 leaves the progress value as it is, status 3 keeps whatever long-press
     * listener the button already had, and only statuses 1, 2 and 6 call setAnimationVisibility.
     */
    public void updateDownloadState(DownloadEpisodes downloadEpisodes) {
        // Nothing happens without an episode or a download button, so a layout without that button
        // skips the status lookup.
        if (episode != null && getDownloadBtn() != null) {
            int status = downloadEpisodes.getStatus(episode.getEid());
            switch (status) {
                case 1:
                    AppUtils.setAnimationVisibility(null, null, getDownloadBtn());
                    setDownloadBtnDownloadedStatus(getDownloadBtn());
                    getDownloadBtn().setOnLongClickListener(new MediaViewFolderLongClick(this));
                    break;
                case 2:
                    AppUtils.setAnimationVisibility(null, null, getDownloadBtn());
                    getDownloadBtn().setImageResource(R.drawable.a78);
                    getDownloadBtn().setOnLongClickListener(new MediaViewDownloadingLongClick(this));
                    break;
                case 3:
                    getDownloadBtn().setImageResource(R.drawable.a5x);
                    getDownloadBtn().setProgress(0);
                    break;
                case 6:
                    AppUtils.setAnimationVisibility(null, null, getDownloadBtn());
                    getDownloadBtn().setImageResource(R.drawable.a78);
                    getDownloadBtn().setProgress(0);
                    getDownloadBtn().setOnLongClickListener(new MediaViewLongClickListener2(this));
                    break;
                case 4:
                    getDownloadBtn().setImageResource(R.drawable.a5x);
                    getDownloadBtn().setProgress(0);
                    // Status 4 shows a toast under the button and consumes the press.
                    getDownloadBtn().setOnLongClickListener(v -> {
                        ToastUtils.showToastBelowView(v, getActivity().getString(R.string.kk));
                        return true;
                    });
                    break;
                // Every status not listed above gets the default icon and long-press listener.
                default:
                    getDownloadBtn().setImageResource(R.drawable.a64);
                    getDownloadBtn().setProgress(0);
                    getDownloadBtn().setOnLongClickListener(new MediaViewDownloadLongClick(this));
                    break;
            }
        }
    }

    public void updateFavoriteState(FavoritedRecords favoritedRecords) {
        if (episode == null) {
            return;
        }
        // The state is decided by whether the episode id is in the set that getFids(1) returns.
        boolean isFavorite = favoritedRecords.getFids(1).contains(episode.getEid());
        // While the favourite animation runs, the icon is left alone so the animation is not cut
        // short. A missing animation view counts as idle.
        if (getFavoriteLottieAnim() != null ? !getFavoriteLottieAnim().isAnimating() : true) {
            setFavImage(isFavorite);
        }
        // These listeners replace the ones setFavImage just set, and they are applied even while
        // the animation runs.
        if (getFavoriteImg() != null) {
            if (isFavorite) {
                getFavoriteImg().setOnLongClickListener(new MediaViewOptionsLongClick(this));
            } else {
                getFavoriteImg().setOnLongClickListener(new MediaViewLongClickCallback(this));
            }
        }
    }

    /**
     * A null listener detaches this view from the bar, as onDetachedFromWindow does.
     */
    private void setOnScrubListener(TimeBar.TimeBarListener listener) {
        TimeBar ic_timer = getTimeBar();
        if (ic_timer != null) {
            ic_timer.setListener(listener);
        }
    }

    public final void showAddToPlaylistDialog(ArrayList<Episode> episodes) {
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        // An empty list opens nothing.
        if (episodes.size() > 0) {
            // Copied, so the bundle holds its own list, separate from the caller's.
            ArrayList eps = new ArrayList<>(episodes);
            AddToPlaylistBottomDialogFragment dialogFragment = new AddToPlaylistBottomDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("episodes", eps);
            bundle.putString("from", "play");
            dialogFragment.setArguments(bundle);
            try {
                // Both the normal show and the fallback below use the same tag, so a lookup by
                // that tag finds the sheet either way.
                dialogFragment.show(supportFragmentManager, "add to playlist");
            } catch (Exception e) {
                // Fall back to a state-loss commit when the manager refuses a regular show
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.add(dialogFragment, "add to playlist");
                transaction.commitAllowingStateLoss();
            }
        }
    }

    public boolean onShareMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.a5h:
                ShareHelper.shareChannel(getActivity(), remoteConfigRepository, episode.getChannel(), "play");
                break;
            case R.id.a5i:
                ShareHelper.shareEpisode(getActivity(), remoteConfigRepository, episode, "play", null);
                break;
            case R.id.a5j:
                // The timed share also passes the player's current position, formatted by
                // TimeFormatter.
                if (player != null) {
                    ShareHelper.shareEpisode(getActivity(), remoteConfigRepository, episode, "play",
                            TimeFormatter.formatTime(player.getCurrentPosition()));
                }
                break;
            default:
                break;
        }
        // Returns true for unknown items too, so every menu selection is consumed.
        return true;
    }

    /**
     * Two click ids lead to this same handler.
     */
    @OnClick({2131296931, 2131296932})
    public void onFavorite(){
        // Taps made while the animation runs are ignored, so a second tap cannot undo the
        // favourite partway through the animation.
        if (getFavoriteLottieAnim() != null ? !getFavoriteLottieAnim().isAnimating() : true) {
            if (episode == null) {
                return;
            }
            // No store write happens on this branch; only the toast, the count view and the
            // animation change.
            if (!storeState.getFavoritedRecords().getFids(1).contains(episode.getEid())) {
                ToastUtils.showToastResource(R.string.aw);
                if (getFavoriteCountView() != null) {
                    getFavoriteCountView().setVisibility(View.INVISIBLE);
                }
                // play anim
                if (getFavoriteLottieAnim() != null) {
                    // The previous animator listener is kept in a view tag so it can be removed
                    // before a new one is added. Without this, each tap would stack one more
                    // listener.
                    Object obj = getFavoriteLottieAnim().getTag(R.id.tc);
                    if (obj != null) {
                        getFavoriteLottieAnim().removeAnimatorListener((AnimatorListenerAdapter)obj);
                    }
                    // The animation file is loaded once per view, and this second tag marks it as
                    // loaded.
                    if (getFavoriteLottieAnim() != null && getFavoriteLottieAnim().getTag(R.id.vj) == null) {
                        getFavoriteLottieAnim().setAnimation("anim/fav.json");
                        getFavoriteLottieAnim().setTag(R.id.vj, true);
                    }
                    MediaViewAnimatorListener animatorListenerAdapter = new MediaViewAnimatorListener(this);
                    getFavoriteLottieAnim().addAnimatorListener(animatorListenerAdapter);
                    getFavoriteLottieAnim().setTag(R.id.tc, animatorListenerAdapter);
                    getFavoriteLottieAnim().setVisibility(View.VISIBLE);
                    if (getFavoriteImg() != null) {
                        getFavoriteImg().setVisibility(View.INVISIBLE);
                    }
                    getFavoriteLottieAnim().playAnimation();
                }
            } else if (!TextUtils.isEmpty(episode.getEid()) && !TextUtils.isEmpty(episode.getCid())) {
                ToastUtils.showToastResource(R.string.a9u);
                favStoreHelper.getFavoriteStore().removeFavorite(episode);
            }
            // Analytics are logged for both adding and removing.
            String eid = episode.getEid();
            analyticsLogger.trackEvent("favorite");
            analyticsLogger.eventLogger.logEvent("favorite", "play", eid);
        }
    }

    public void applyPlaybackTimeSettings(PlaybackTimeAdjustmentDialogHolder holder, WelvilinMaterialDialog dialog) {
        // Without the inflated dialog view the holder was never bound, so its indexes mean nothing
        // and no setting is applied.
        boolean hasCustomView = holder.dialogView != null;
        if (!hasCustomView) {
            return;
        }

        long seekFwdNew, seekBwdNew;

        try {
            // Index to seconds to milliseconds. An index of -1 (a length not in the list) throws
            // and falls back to 30000. For example, forwardIndex 3 gives 20 s, which is 20000 ms.
            seekFwdNew = holder.timeOptions.get(holder.forwardIndex) * 1000L;
        } catch (Throwable t) {
            seekFwdNew = 30000L;
        }

        // The new length is saved and kept only when the button is an ImageView and the icon table
        // has an entry for that length; otherwise the old length stays.
        if (seekFwdNew != forwardMs) {
            View fwdBtn = getFastForwardBtn();
            if (fwdBtn instanceof ImageView) {
                Integer resId = EpisodePlayer.forwardButtonIcons.get(seekFwdNew);
                if (resId != null && resId > 0) {
                    ((ImageView) fwdBtn).setImageResource(resId);
                    preferencesManager.setForwardTimeMs2(seekFwdNew);
                    forwardMs = seekFwdNew;
                }
            }
        }

        try {
            // Same conversion for rewind, with a 10000 ms fallback. For example, rewindIndex 1
            // gives 10000 ms.
            seekBwdNew = holder.timeOptions.get(holder.rewindIndex) * 1000L;
        } catch (Throwable t) {
            seekBwdNew = 10000L;
        }

        // The same conditions as for forward apply before the rewind length is saved.
        if (seekBwdNew != rewindMs) {
            View rewBtn = getFastRewindBtn();
            if (rewBtn instanceof ImageView) {
                Integer resId = EpisodePlayer.rewindButtonIcons.get(seekBwdNew);
                if (resId != null && resId > 0) {
                    ((ImageView) rewBtn).setImageResource(resId);
                    preferencesManager.setRewindTimeMs2(seekBwdNew);
                    rewindMs = seekBwdNew;
                }
            }
        }
    }


    public void onProgress(String eid, int percent, long current, long total) {
        // Progress events for other episode ids are dropped.
        if (eid != null && episode != null) {
            if (TextUtils.equals(eid, episode.getEid())) {
                if (getDownloadBtn() != null) {
                    getDownloadBtn().setProgress(percent);
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Views are bound before anything reads the getters, since the scrub listener, the tip
        // text and the route button all go through them.
        unbinder = bindViews();
        setOnScrubListener(WelvilinNewPlayerMediaView.this);
        // The one-shot create callback runs after binding and is then cleared, so a later reattach
        // does not run it again.
        if (createCallback != null) {
            createCallback.onCreate();
            createCallback = null;
        }
        detached = false;
        // The cover bitmap is taken from the fragment only when the fragment is the player
        // fragment type, and a null bitmap leaves the bar unchanged.
        if (this.fragment instanceof WelvilinNewPlayerFragment) {
            setTimebarBitmap(((WelvilinNewPlayerFragment) this.fragment).coverBitmap);
        }

        // Both lengths are reread from preferences on every attach, overriding the field defaults.
        rewindMs = getCurrentRewindMs();
        forwardMs = getCurrentForwardMs();

        TextView txt = getInterruptedTips();
        if (txt != null) {
            // The interruption tip shows only while the player is paused because of a transient
            // loss of audio focus.
            if (player.isPausedBecauseOfTransientAudiofocusLoss()) {
                txt.setVisibility(View.VISIBLE);
            } else {
                txt.setVisibility(View.GONE);
            }
        }
        MediaViewPlaybackCallback callback = new MediaViewPlaybackCallback(this);
        progressCallback = callback;
        downloadController.addDownloadListener(callback);

        // If any Cast step throws, castContext is nulled and the route button is hidden below.
        try
        {
            castContext = com.google.android.gms.cast.framework.CastContext.getSharedInstance(getActivity());
            castContext.addCastStateListener(castStateCallback);
            castContext.getSessionManager().addSessionManagerListener(castSessionListener, com.google.android.gms.cast.framework.CastSession.class);
            // A session already held from an earlier attach or a resume is kept. Otherwise the
            // session manager's current session is used, which may be null.
            if(castSession == null)
                castSession = com.google.android.gms.cast.framework.CastContext.getSharedInstance(getActivity()).getSessionManager().getCurrentCastSession();
            mediaRouter = MediaRouter.getInstance(getApplicationContext());
            // Route events for the merged Cast selector lead to updateRouteButtonVisibility.
            mediaRouter.addCallback(castContext.getMergedSelector(),
                    routeCallback);
        }
        catch (Exception exception)
        {
            castContext = null;
        }

        // Route button setup has its own catch, so a failure here does not affect the Cast
        // listeners already registered.
        try
        {
            if(getMediaRouteButton() != null)
            {
                getMediaRouteButton().setDialogFactory(dialogFactory);
                com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), getMediaRouteButton());
                // Without a Cast context the button stays hidden for this attach. Route callbacks
                // cannot show it, because updateRouteButtonVisibility returns early when the
                // context is null.
                if(castContext == null)
                {
                    getMediaRouteButton().setVisibility(View.GONE);
                }

            }
        }
        catch (Throwable exception)
        {

        }

    }


    /**
     * Each added, changed or removed route rechecks whether a non-default route exists.
     */
    public MediaRouter.Callback routeCallback = new MediaRouter.Callback()
    {
        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route)
        {
            super.onRouteAdded(router, route);
            updateRouteButtonVisibility(WelvilinNewPlayerMediaView.this);
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route)
        {
            super.onRouteChanged(router, route);
            updateRouteButtonVisibility(WelvilinNewPlayerMediaView.this);
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route)
        {
            super.onRouteRemoved(router, route);
            updateRouteButtonVisibility(WelvilinNewPlayerMediaView.this);
        }
    };

    /**
     * Shows the route button when a route other than the default one matches the Cast selector,
     * and hides it when none does. It only switches between VISIBLE and GONE, so an INVISIBLE
     * button is left as it is.
     */
    public static void updateRouteButtonVisibility(WelvilinNewPlayerMediaView playerMediaView)
    {
        // Returns early before attach has set up Cast, and after Cast setup has failed.
        if (playerMediaView.mediaRouter == null || playerMediaView.castContext==null || playerMediaView.castContext.getMergedSelector() == null)
            return;
        boolean hasRemoteRoutes =
                playerMediaView.mediaRouter.isRouteAvailable(playerMediaView.castContext.getMergedSelector(), MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE);

        if (playerMediaView.getMediaRouteButton()!= null)
        {

            if (hasRemoteRoutes && playerMediaView.getMediaRouteButton().getVisibility() == View.GONE)
            {
                playerMediaView.getMediaRouteButton().setVisibility(View.VISIBLE);
            }
            else if (!hasRemoteRoutes && playerMediaView.getMediaRouteButton().getVisibility() == View.VISIBLE)
            {
                playerMediaView.getMediaRouteButton().setVisibility(View.GONE);
            }

        }
    }

    /**
     * Only resume, end and failed resume change castSession; every other callback is empty.
     */
    public class SessionListener implements SessionManagerListener<com.google.android.gms.cast.framework.CastSession>
    {

        @Override
        public void onSessionStarting(com.google.android.gms.cast.framework.CastSession session)
        {
        }

        @Override
        public void onSessionStarted(com.google.android.gms.cast.framework.CastSession session, String s)
        {
        }

        @Override
        public void onSessionResumed(com.google.android.gms.cast.framework.CastSession session, boolean b)
        {
            castSession = session;
        }

        @Override
        public void onSessionStartFailed(com.google.android.gms.cast.framework.CastSession session, int i)
        {
        }

        @Override
        public void onSessionEnding(com.google.android.gms.cast.framework.CastSession session)
        {

        }

        @Override
        public void onSessionResuming(com.google.android.gms.cast.framework.CastSession session, String s)
        {

        }

        @Override
        public void onSessionEnded(com.google.android.gms.cast.framework.CastSession session, int i)
        {
            // Sessions are compared by identity, so the end of a different session leaves the
            // current one in place.
            if (session == castSession)
            {
                castSession = null;
            }
        }

        @Override
        public void onSessionResumeFailed(com.google.android.gms.cast.framework.CastSession session, int i)
        {
            if (session == castSession)
            {
                castSession = null;
            }
        }

        @Override
        public void onSessionSuspended(com.google.android.gms.cast.framework.CastSession session, int i)
        {
        }
    }

    public class StateListener implements com.google.android.gms.cast.framework.CastStateListener
    {
        @Override
        public void onCastStateChanged(int newState)
        {
        }
    }


    @Override
    public void onDetachedFromWindow() {
        // The flag is set first, before the views are released.
        detached = true;
        // The scrub listener is cleared before unbinding, while getTimeBar can still return the
        // bound bar.
        setOnScrubListener(null);
        if (unbinder != null)
            unbinder.unbind();
        if (progressCallback != null) {
            downloadController.removeDownloadListener(progressCallback);
        }
        // These removals mirror the registrations in onAttachedToWindow, and a failure nulls
        // castContext just as it does on attach.
        try
        {
            if(castContext != null)
            {
                castContext.removeCastStateListener(castStateCallback);
                castContext.getSessionManager().removeSessionManagerListener(castSessionListener, com.google.android.gms.cast.framework.CastSession.class);
            }
            if(mediaRouter != null)
                mediaRouter.removeCallback(routeCallback);
        }
        catch (Exception exception)
        {
            castContext = null;
        }
        // super runs last, after this view's own listeners are gone.
        super.onDetachedFromWindow();

    }

    /**
     * Each long-click helper like this one shows a toast under the pressed view and returns true
     * to consume the press.
     */
    public boolean onFavoritedLongClick(View v) {
        ToastUtils.showToastBelowView(v, getActivity().getString(R.string.a9f));
        return true;
    }

    public void refreshCommentCount() {
        if (episode == null) {
            return;
        }
        // At zero comments the count view collapses with GONE, unlike the favourite count, which
        // stays INVISIBLE. The text is still set, to zero.
        boolean hasComments = episode.getCommentCount() > 0;
        if (getCommentCountView() != null) {
            getCommentCountView().setVisibility(hasComments ? View.VISIBLE : View.GONE);
        }
        if (getCommentCountText() != null) {
            getCommentCountText().setText(AppUtils.formatCount(episode.getCommentCount()));
        }
    }

    public boolean onMoreLongClick(View v) {
        ToastUtils.showToastBelowView(v, getActivity().getString(R.string.l8));
        return true;
    }

    public void refreshFavoriteState() {
        Episode episode1 = episode;
        if (episode == null) {
            return;
        }

        // Reads the favourite records held in storeState, unlike updateFavoriteState, which
        // receives them as an argument. Through setFavImage it also cancels a running favourite
        // animation instead of waiting for it.
        boolean isFavorite = storeState.getFavoritedRecords().getFids(1).contains(episode.getEid());
        setFavImage(isFavorite);
    }

    public abstract boolean isPlayerBusy();

    public boolean isRadioPlaying() {
        return false;
    }

    public void setCustomPlaylistIdList(ArrayList<String> list) {
        // Stores the caller's list by reference, so removeFromCustomPlaylist also edits that list.
        customPlaylistIds = list;
    }

    @Override
    public void onScrubStart(TimeBar timeBar) {
        // From here until onScrubStop, updateProgress leaves the bar and the position texts to the
        // drag.
        scrubbing = true;
        isScrubbing = true;
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        // The dragged position is shown live, before the player has moved.
        TextView positionView = getPositionView();
        if (positionView != null) {
            positionView.setText(TimeFormatter.formatTime(position));
        }
        TextView advancePositionView = getAdvancePositionView();
        if (advancePositionView != null) {
            advancePositionView.setText(TimeFormatter.formatTime(position));
        }
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        scrubbing = false;
        isScrubbing = false;
        // A cancelled drag leaves playback where it was, and the next updateProgress puts the bar
        // back.
        if (!canceled && player != null) {
            if (player != null) {
                player.seekTo(position, true);
            }
        }
    }

    /**
     * Views without a speed label keep this null, and the speed dialog's callback then skips the
     * label.
     */
    public TextView getPlayerSpeedText() {
        return null;
    }

    public void setTimebarBitmap(Bitmap bitmap) {
        WelviLinTimeBar exoTimebar = getTimeBar();
        if (exoTimebar != null) {
            // A null bitmap keeps the bar's current touch-target image.
            if (bitmap != null) {
                exoTimebar.setTouchTargetBitmap(bitmap);
            }
        }
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public FragmentActivity getActivity() {
        // Requires fragment to be set. The long-press toasts, the shares and the playlist sheet
        // all reach the activity through here.
        return fragment.getActivity();
    }

    public Context getApplicationContext() {
        return getContext().getApplicationContext();
    }

    public boolean onFavoriteLottieLongClick(View v) {
        ToastUtils.showToastBelowView(v, getActivity().getString(R.string.at));
        return true;
    }

    public boolean onFavoriteImageLongClick(View v) {
        ToastUtils.showToastBelowView(v, getActivity().getString(R.string.a9f));
        return true;
    }

    public boolean onCountLongClick(View v) {
        ToastUtils.showToastBelowView(v, getActivity().getString(R.string.at));
        return true;
    }

    public boolean onCommentLongClick(View v) {
        ToastUtils.showToastBelowView(v, getActivity().getString(R.string.l7));
        return true;
    }

    public boolean onShareLongClick(View v) {
        ToastUtils.showToastBelowView(v, getActivity().getString(R.string.l8));
        return true;
    }

    public boolean onPlaylistLongClick(View v) {
        ToastUtils.showToastBelowView(v, getActivity().getString(R.string.k_));
        return true;
    }

    /**
     * Each widget getter returns null here. A subclass overrides the ones its layout has, and
     * callers in this class check for null before using a widget.
     */
    public TextView getAdvanceDurationView() {
        return null;
    }

    public TextView getAdvancePositionView() {
        return null;
    }

    public TextView getDurationView() {
        return null;
    }

    public TextView getPositionView() {
        return null;
    }

    public ProgressImageButton getDownloadBtn() {
        return null;
    }

    public TextView getCommentCountText() {
        return null;
    }

    public View getBackbtn() {
        return null;
    }

    public PlayPauseView getPlaybackBtn() {
        return null;
    }

    public TextView getFavoriteCountText() {
        return null;
    }

    public ImageView getFavoriteImg() {
        return null;
    }

    public View getFastForwardBtn() {
        return null;
    }

    public View getFastRewindBtn() {
        return null;
    }

    public int getForwardIcon() {
        // Looks up the icon for forwardMs. A length without an entry resets forwardMs to 30000 and
        // returns a fixed default icon, so this getter can change state. For example, forwardMs
        // 25000 with no entry becomes 30000.
        Integer resId = EpisodePlayer.forwardIcons.get(forwardMs);
        if (resId != null) {
            return resId;
        }
        forwardMs = 30000L;
        return R.drawable.a4p;
    }

    public int getRewindIcon() {
        // Same lookup for rewind; a length without an entry resets rewindMs to 10000.
        Integer resId = EpisodePlayer.rewindIcons.get(rewindMs);
        if (resId != null) {
            return resId;
        }
        rewindMs = 10000L;
        return R.drawable.a4w;
    }

    public RevealBackgroundView getBgView() {
        return null;
    }

    public ImageView getCustomPlaylistImage() {
        return null;
    }

    public TextView getInterruptedTips() {
        return null;
    }

    public CardView getLockerTipView() {
        return null;
    }

    public View getLoadingProgress() {
        return null;
    }

    public View getFavoriteCountView() {
        return null;
    }

    public View getCommentCountView() {
        return null;
    }

    public TextView getSleepTimeView() {
        return null;
    }

    public View getAgjust() {
        return null;
    }

    public View getMoreInfo() {
        return null;
    }

    public LottieAnimationView getFavoriteLottieAnim() {
        return null;
    }

    public WelviLinTimeBar getTimeBar() {
        return null;
    }

    public boolean showPlaybackTimeDialog() {
        PlaybackTimeAdjustmentDialogHolder holder = new PlaybackTimeAdjustmentDialogHolder();
        WelvilinMaterialDialog dialog = new WelvilinMaterialDialog(getContext());
        dialog.setTitle(R.string.a33);
        dialog.setCustomView(R.layout.em, true, false, true);
        dialog.setNegativeButton(R.string.cx, null);
        // The positive button receives the holder so the chosen indexes can be applied. The
        // negative button has no listener, so cancelling applies nothing.
        dialog.setPositiveButton(R.string.a0d, new PlaybackTimeDialogCallback(this, holder));
        View view = dialog.getCustomView();
        // Stored even when null; applyPlaybackTimeSettings and the show check below both use it to
        // tell whether the holder was bound.
        holder.dialogView = view;
        if (view != null) {
            ButterKnife.bind(holder, view);
            // Milliseconds are divided down to whole seconds to find the list index. For example,
            // rewindMs 10000 gives 10 and index 1, while a length not in the list gives index -1.
            int forwardSeconds = (int) (forwardMs / 1000L);
            int rewindSeconds = (int) (rewindMs / 1000L);
            holder.forwardIndex = holder.timeOptions.indexOf(forwardSeconds);
            holder.rewindIndex = holder.timeOptions.indexOf(rewindSeconds);
            // At either end of the list the matching button gets its end icon, as onClick sets
            // later. With index -1 only the decrease icon changes, and a first increase tap moves
            // to index 0 (5 s).
            if (holder.forwardIndex - 1 < 0) {
                holder.forwardDecrease.setImageResource(R.drawable.a54);
            }
            if (holder.forwardIndex + 1 >= holder.timeOptions.size()) {
                holder.forwardIncrease.setImageResource(R.drawable.a8h);
            }
            if (holder.rewindIndex - 1 < 0) {
                holder.rewindDecrease.setImageResource(R.drawable.a54);
            }
            if (holder.rewindIndex + 1 >= holder.timeOptions.size()) {
                holder.rewindIncrease.setImageResource(R.drawable.a8h);
            }
            // Both labels show the current seconds through a format string resource.
            holder.forwardTime.setText(getResources().getString(R.string.a2p, forwardSeconds));
            holder.rewindTime.setText(getResources().getString(R.string.a2p, rewindSeconds));
        }
        // Nothing is shown when the custom view was not inflated; the method returns true in
        // either case.
        if (holder.dialogView != null) {
            dialog.materialDialog.show();
        }
        return true;
    }

    public ImageView getHasPreView() {
        return null;
    }

    public ImageView getHasNextView() {
        return null;
    }

    public MediaRouteButton getMediaRouteButton()
    {
        return null;
    }

    public void showPlaybackSettingsDialog() {
        // The callback passed in refreshes the speed label from the player, using one decimal and
        // a US locale so the separator is a dot, and stores the speed in the label's tag. For
        // example, 1.25 shows "1.3x".
        PlaybackSettingsDialog dialog = new PlaybackSettingsDialog(getContext(), player, analyticsLogger, dialogInterface -> {
            float speed = player.getSpeed();
            TextView speedText = getPlayerSpeedText();
            if (speedText != null) {
                speedText.setText(String.format(Locale.US, "%.1fx", speed));
                speedText.setTag(speed);
            }
        });
        dialog.displaySpeed(player.getSpeed());
        // The switches start from the player's current volume boost and skip-silence settings.
        if (dialog.normalizeSwitch != null) {
            dialog.normalizeSwitch.setChecked(player.isEnabledVolumeBoost());
        }
        dialog.skipSilenceSwitch.setChecked(player.isEnabledSkipSilence());
        dialog.analyticsLogger.eventLogger.logEvent("user_action", "adjust_clk", "");
        dialog.dialog.materialDialog.show();
    }

    public interface CreateCallback {
        void onCreate();
    }

    /** The fragment's callbacks' name for CreateCallback. */
    public interface OnCreateCallback extends CreateCallback {
    }

    /** The screen's back key: the view's own back handling. */
    public void onBackPressed() {
        handleBackPressed();
    }

    /** The screen turned to landscape; an audio view stays as it is. */
    public void onLandscape() {
    }

    /**
     * Keeps the dialog's two selections as indexes into timeOptions. onClick moves an index one
     * step within bounds and redraws that side's label and end icons.
     */
    public class PlaybackTimeAdjustmentDialogHolder {
        /**
         * The allowed lengths in seconds, in ascending order, at indexes 0 to 4.
         */
        public final ArrayList<Integer> timeOptions = new ArrayList<>(Arrays.asList(5, 10, 15, 20, 30));
        @BindView(R.id.ue)
        public ImageView forwardDecrease;
        @BindView(R.id.uf)
        public ImageView forwardIncrease;
        @BindView(R.id.ug)
        public TextView forwardTime;
        @BindView(R.id.afj)
        public ImageView rewindDecrease;
        @BindView(R.id.afk)
        public ImageView rewindIncrease;
        @BindView(R.id.afl)
        public TextView rewindTime;
        public View dialogView;
        /**
         * Both indexes are -1 when the current length is not in timeOptions.
         */
        public int forwardIndex;
        public int rewindIndex;

        @OnClick({R.id.uf, R.id.ue, R.id.afk, R.id.afj})
        public void onClick(View v) {
            // Works on copies, so the redraw below runs only when an index actually moved; a tap
            // at either end changes nothing.
            int forwardIndexNew = forwardIndex;
            int rewindIndexNew = rewindIndex;

            switch (v.getId()) {
                case R.id.uf:
                    // For example, forwardIndex 4 (30 s) stays at 4 on increase, while 3 becomes
                    // 4.
                    if ((forwardIndexNew + 1) < timeOptions.size()) {
                        forwardIndexNew++;
                    }
                    break;
                case R.id.ue:
                    if ((forwardIndexNew - 1) >= 0) {
                        forwardIndexNew--;
                    }
                    break;
                case R.id.afk:
                    if ((rewindIndexNew + 1) < timeOptions.size()) {
                        rewindIndexNew++;
                    }
                    break;
                case R.id.afj:
                    if ((rewindIndexNew - 1) >= 0) {
                        rewindIndexNew--;
                    }
                    break;
                default:
                    break;
            }

            // After a move, the label shows the new seconds and both end buttons are redrawn, so
            // leaving an end brings back the normal icon.
            if (forwardIndexNew != forwardIndex) {
                forwardIndex = forwardIndexNew;
                int newValue = timeOptions.get(forwardIndex);
                forwardTime.setText(getResources().getString(R.string.a2p, newValue));

                if ((forwardIndex + 1) >= timeOptions.size()) {
                    forwardIncrease.setImageResource(R.drawable.a8h);
                } else {
                    forwardIncrease.setImageResource(R.drawable.a8a);
                }
                if ((forwardIndex - 1) < 0) {
                    forwardDecrease.setImageResource(R.drawable.a54);
                } else {
                    forwardDecrease.setImageResource(R.drawable.a53);
                }
            }

            // The same redraw is done for the rewind side.
            if (rewindIndexNew != rewindIndex) {
                rewindIndex = rewindIndexNew;
                int newValue = timeOptions.get(rewindIndex);

                rewindTime.setText(getResources().getString(R.string.a2p, newValue));

                if ((rewindIndex + 1) >= timeOptions.size()) {
                    rewindIncrease.setImageResource(R.drawable.a8h);
                } else {
                    rewindIncrease.setImageResource(R.drawable.a8a);
                }
                if ((rewindIndex - 1) < 0) {
                    rewindDecrease.setImageResource(R.drawable.a54);
                } else {
                    rewindDecrease.setImageResource(R.drawable.a53);
                }
            }
        }
    }
}
