/*
 * Plays one audio file, named by fileUrl, on a screen that shows its waveform, an elapsed-time
 * label and a play button. onCreate disables the button and posts a delayed start. startPlayer
 * then builds an MP3RadioStreamPlayer tied to the wave view, with this activity as its listener.
 * The player's callbacks hand their work to the UI thread, where showPausedState and
 * showPlayingState switch the button, its label and the timer between two states. The ended flag,
 * player3 and the timer are shared with the click handler in the view binding. onDestroy tears
 * down the timer and the player before the base activity's own teardown.
 */
package fm.welvilin.audio.radio.podcast.ui.record;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.piterwilson.audio.MP3RadioStreamPlayer;
import com.shuyu.waveview.AudioWaveView;

import app.common.Preconditions2;
import audio.stream.player.AudioPlayListener;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import app.record.listeners.PlayPauseRunnable;
import app.record.listeners.PlayProgressRunnable;
import app.record.listeners.PlayStartRunnable;
import app.record.listeners.PlayStopRunnable;
import app.record.listeners.RecordPlayTimerRunnable;
import app.record.listeners.ScheduledTimer;
import app.deeplink.AppUtils;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.StoreState;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.data.prefs.SyncStore;
import app.data.wallet.ThemeManager;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import app.logging.CrashLogger;
import app.ui.WindowUtils;
import app.util.CommonHelpers;

/**
 * Registered with ARouter under "/app/audio/play"; callers pass the file in the "file_url" extra,
 * which the generated injector copies into fileUrl.
 */
@Route(path = "/app/audio/play")
public class AudioRecordPlayActivity extends
    BaseSwipeActivity implements AudioPlayListener {
  /**
   * Null when the launch intent has no "file_url" extra; onCreate still concatenates it into the
   * file name label, which then reads "null".
   */
  @Autowired(name = "file_url")
  public String fileUrl;
  @BindView(R.id.el)
  public View audioWaveView;
  @BindView(R.id.ek)
  public AudioWaveView audioWave;
  @BindView(R.id.aps)
  public TextView timeTextView;
  @BindView(R.id.aaw)
  public ImageView playBtn;
  @BindView(R.id.ab4)
  public TextView playText;
  @BindView(R.id.tk)
  public TextView fileNameTextView;
  public int orientation = Configuration.ORIENTATION_PORTRAIT;

  /**
   * Set by showPlayingState and cleared by showPausedState and onPlayerReady; when it is true, the
   * binding's click handler rebuilds the player instead of toggling pause.
   */
  public boolean ended;

  @Override
  public View getBarView() {
    return null;
  }

  @Override
  public int getLayoutResId() {
    // As a side effect, this captures the orientation when the layout is requested, so the field
    // does not keep its portrait default on a landscape launch.
    orientation = getResources().getConfiguration().orientation;
    return R.layout.c1;

  }

  @Override
  public boolean isMiniBarEnabled() {
    return false;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // In tablet mode the field keeps its last value, so rotating a tablet neither hides nor shows
    // the wave view.
    if (!AppUtils.isTabletMode()) {
      orientation = newConfig.orientation;
      updateWaveVisibility();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(getString(R.string.a2d));
    // The start waits 1000 ms on a Handler bound to the calling thread's looper, and the play
    // button stays disabled until onPlayerReady enables it.
    new Handler().postDelayed(new PlayStartRunnable(this), 1000L);
    playBtn.setEnabled(false);
    audioWave.setDrawBase(false);
    fileNameTextView.setText(getString(R.string.ml) + " : " + fileUrl);
    updateWaveVisibility();
  }

  public final void updateWaveVisibility() {
    // Orientations other than portrait and landscape leave the current visibility unchanged.
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      audioWaveView.setVisibility(View.GONE);
    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      audioWaveView.setVisibility(View.VISIBLE);
    }
  }

  public void play() {
    // The start posted in onCreate can run after onDestroy; it then builds no player, which
    // nothing would stop or release.
    if (isDestroyed()) {
      return;
    }
    startPlayer();
  }

  @Override
  public void onDestroy() {
    audioWave.b();
    // The timer is nulled after stopping, so later UI callbacks, which check for null, no longer
    // start or stop it.
    if (timer != null) {
      timer.stop();
      timer.elapsedMillis = 0L;
      timer = null;
    }
    // player3 is still null if the screen closes within the one-second start delay.
    if (player3 != null) {
      player3.c();
    }
    super.onDestroy();
  }

  public MP3RadioStreamPlayer player3;

  /**
   * Discards any existing player (c() twice, then a(false)) and builds a new one holding the file
   * URL in t, this activity as listener in i, the wave view's record list in j and a wave size in
   * k; the wave view is attached to it before b() is called on it.
   */
  public final void startPlayer() {

    if (player3 != null) {
      player3.c();
      player3.c();
      player3.a(false);
      player3 = null;
    }
    audioWave.b();
    player3 = new MP3RadioStreamPlayer();
    player3.t = fileUrl;
    player3.i = this;
    // The wave size is how many strokes of pxStroke pixels fit across the screen's short side less
    // 20: with a short side of 1080 and a 6 px stroke, (1080 - 20) / 6 = 176 by integer division.
    int screenShortSide = WindowUtils.getScreenShortSide(this)
        - 20;
    int pxStroke = WindowUtils.dipToPx(2);
    int waveSize = screenShortSide / pxStroke;
    player3.j = audioWave.getRecList();
    player3.k = waveSize;
    audioWave.setBaseRecorder(player3);
    audioWave.a();
    // An IOException here is only logged; player3 stays assigned and the play button keeps its
    // current enabled state.
    try {
      player3.b();
    } catch (IOException e) {
      CrashLogger.error("IOException %s", e.getMessage());
    }
  }

  /**
   * Created with the activity and reused across restarts: showPausedState starts it,
   * showPlayingState stops it and zeroes elapsedMillis, and onDestroy nulls it.
   */
  public ScheduledTimer timer = new PlaybackTicker() {

    @Override
    public void onTick() {
      // Ticks go through RecordPlayTimerRunnable on the UI thread because they write to a
      // TextView.
      runOnUiThread(new RecordPlayTimerRunnable(this));
    }

    @Override
    public void onFinish() {

    }

    public void updateTimeText() {
      if (timeTextView != null) {
        // GMT keeps the local zone offset out of the duration, and minutes wrap each hour:
        // 3,725,000 ms (62 min 5 s) shows as "02:05".
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        timeTextView.setText(format.format(elapsedMillis));
      }
    }
  };

  /** The play timer, whose ticks RecordPlayTimerRunnable runs on the UI thread: each updates the time text. */
  public abstract static class PlaybackTicker extends ScheduledTimer {
    public abstract void updateTimeText();

    public void tick() {
      updateTimeText();
    }
  }

  @Override
  public void onPlayerPaused(MP3RadioStreamPlayer player) {
    runOnUiThread(new PlayPauseRunnable(this));
  }

  public void disablePlayButton() {
    playBtn.setEnabled(false);
  }

  @Override
  public void onPlayerStopped(MP3RadioStreamPlayer player) {
    runOnUiThread(new PlayStopRunnable(this));
  }

  @Override
  public void onPlayerReady(MP3RadioStreamPlayer player) {
    // Readiness enables the button and clears ended, so the first click toggles pause instead of
    // rebuilding the player.
    runOnUiThread(() -> {
      ended = false;
      playBtn.setEnabled(true);
    });
  }

  @Override
  public void onPlayerProgress(MP3RadioStreamPlayer player) {
    runOnUiThread(new PlayProgressRunnable(this));
  }

  public void showPausedState() {
    // The null check on the timer below covers calls that arrive after onDestroy has dropped it.
    ended = false;
    playBtn.setEnabled(true);
    playBtn.setImageResource(R.drawable.a9u);
    playText.setText(getString(R.string.a15));
    if (timer != null) {
      timer.start();
    }
  }

  public void showPlayingState() {
    // Marks the session ended, so the next click calls startPlayer; the timer is stopped and
    // zeroed so the restart counts from 00:00.
    ended = true;
    playBtn.setEnabled(true);
    playBtn.setImageResource(R.drawable.a9v);
    playText.setText(getString(R.string.a2d));
    if (timer != null) {
      timer.stop();
      timer.elapsedMillis = 0L;
    }
  }

  // Fills the injected base-activity dependencies from the app component.
  @Override
  public void injectComponent(Marker marker) {
    // The cast throws ClassCastException for any marker that is not an
    // AppComponentImpl.FeatureInjector.
    AppComponentImpl.FeatureInjector injector = (AppComponentImpl.FeatureInjector) marker;
    AnalyticsLogger analyticsLogger = injector.parent.appComponent.getAnalyticsLogger();
    Preconditions2.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable component method");
    this.analyticsLogger = analyticsLogger;
    EpisodeDownloadController episodeDownloadController = injector.parent.appComponent.getEpisodeDownloadController();
    Preconditions2.checkNotNull(episodeDownloadController, "Cannot return null from a non-@Nullable component method");
    this.episodeManager = episodeDownloadController;
    ContentEventLogger contentEventLogger = injector.parent.appComponent.getContentEventLogger();
    Preconditions2.checkNotNull(contentEventLogger, "Cannot return null from a non-@Nullable component method");
    this.contentEventLogger = contentEventLogger;
    AppPreferences appPreferences = injector.parent.appComponent.getAppPreferences();
    Preconditions2.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
    this.preferenceStore = appPreferences;
    RemoteConfigRepository remoteConfigRepository = injector.parent.appComponent.getRemoteConfigRepository();
    Preconditions2.checkNotNull(remoteConfigRepository, "Cannot return null from a non-@Nullable component method");
    this.remoteConfig = remoteConfigRepository;
    StoreState storeState = injector.parent.appComponent.getStoreState();
    Preconditions2.checkNotNull(storeState, "Cannot return null from a non-@Nullable component method");
    this.dbHelper = storeState;
    StoreHelper storeHelper = injector.parent.appComponent.getStoreHelper();
    Preconditions2.checkNotNull(storeHelper, "Cannot return null from a non-@Nullable component method");
    this.storeHelper = storeHelper;
    WelviLinPlayer welviLinPlayer = injector.parent.appComponent.getWelviLinPlayer();
    Preconditions2.checkNotNull(welviLinPlayer, "Cannot return null from a non-@Nullable component method");
    this.player = welviLinPlayer;
    // The data manager is only checked for null and is not stored.
    Preconditions2.checkNotNull(injector.parent.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    SyncStore syncStore = injector.parent.appComponent.getSyncStore();
    Preconditions2.checkNotNull(syncStore, "Cannot return null from a non-@Nullable component method");
    this.mediaHelper = syncStore;
    EpisodeHelper episodeHelper = injector.parent.appComponent.getEpisodeHelper();
    Preconditions2.checkNotNull(episodeHelper, "Cannot return null from a non-@Nullable component method");
    this.episodeHelper = episodeHelper;
    ChannelHelper channelHelper = injector.parent.appComponent.getChannelHelper();
    Preconditions2.checkNotNull(channelHelper, "Cannot return null from a non-@Nullable component method");
    this.channelHelper = channelHelper;
    ThemeManager themeManager = injector.parent.appComponent.getThemeManager();
    Preconditions2.checkNotNull(themeManager, "Cannot return null from a non-@Nullable component method");
    this.themeHelper = themeManager;
    MediaFocusSource mediaFocusSource = injector.parent.appComponent.getMediaFocusSource();
    Preconditions2.checkNotNull(mediaFocusSource, "Cannot return null from a non-@Nullable component method");
    this.mediaFocusProvider = mediaFocusSource;
    MeditationManager meditationManager = injector.parent.appComponent.getMeditationManager();
    Preconditions2.checkNotNull(meditationManager, "Cannot return null from a non-@Nullable component method");
    this.meditationManager = meditationManager;
    RxEventBus rxEventBus = injector.parent.appComponent.getRxEventBus();
    Preconditions2.checkNotNull(rxEventBus, "Cannot return null from a non-@Nullable component method");
    this.eventBus = rxEventBus;
    Activity activity = injector.activityModule.activity;
    // paymentHelper is built from the activity module's activity, not taken from the app
    // component.
    paymentHelper = CommonHelpers.provideForActivity(activity, "Cannot return null from a non-@Nullable @Provides method", activity, injector);
  }
}
