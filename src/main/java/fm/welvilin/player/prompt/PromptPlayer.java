/*
 * Plays short bundled audio prompts, each a raw resource chosen by PromptType, and reports their
 * end through a callback. play creates a PromptSession, which builds a MediaPlayer from the type's
 * resource, hooks its completion and error events, and starts it. The callback runs when the sound
 * completes or fails during playback, while failures in building or starting are only logged. Each
 * call makes a new session, and earlier sessions are not stopped here.
 */
package fm.welvilin.player.prompt;

import android.content.Context;
import android.media.MediaPlayer;

import fm.welvilin.audiobook.radio.podcastz.R;

import app.player.util.LogFormatter;

public class PromptPlayer {

  public Context context;

  public PromptPlayer(Context context) {
    this.context =  context;
  }

  public synchronized PromptSession play(PromptType pt, Runnable callback) {
    PromptSession ps = new PromptSession(pt, callback);
    ps.play();
    return ps;
  }

  public class PromptSession implements MediaPlayer.OnPreparedListener
      , MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    public final PromptPlayer.PromptType type;
    public final Runnable callback;
    public MediaPlayer player;


    public PromptSession(PromptType type, Runnable callback) {
      this.type = type;
      this.callback = callback;
    }

    public void play() {
      try {
        // Drops any player this session already holds, so calling play again restarts the prompt
        // instead of overlapping it.
        release();
        this.player = this.type.build(PromptPlayer.this.context);

        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.start();
      } catch (Throwable t) {
        LogFormatter.format("PromptPlayer", "play error!", t);
      }
    }

    public void release()
    {
      if (null != player) {
        try {
          // Listeners are cleared before stopping so no callback fires during teardown, and the
          // finally still nulls the field if release throws.
          player.setOnPreparedListener(null);
          player.setOnErrorListener(null);
          player.setOnCompletionListener(null);
          if (player.isPlaying()) {
            player.stop();
          }
          player.release();
        } catch (Throwable t) {
          LogFormatter.format("PromptPlayer", "release error!", t);
        } finally {
          player = null;
        }
      }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
      if (null != callback)
        callback.run();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
      if (null != callback)
        callback.run();
      // Returning true marks the error as handled, so MediaPlayer does not also call onCompletion
      // and the callback runs only once.
      return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
      LogFormatter.format("PromptPlayer", "onPrepared! start!");
      mp.start();
    }
  }

  public enum PromptType {
    /**异常网络*/
    AbnormalNetwork(R.raw.abnormal_network, "abnormal_net")
    /**无法连接到互联网*/
    , NoInternetConnection(R.raw.no_internet_connection, "no_net")
    /**网络已切换为含流量的网络*/
    , SwitchedToMeteredNetwork(R.raw.switched_to_metered_network, "net_changed")
    /**您正在使用流量播放*/
    , UseDataPlay(R.raw.mobile_data_is_being_used_to_play, "metered_play")
    /**播放在特定模式下被中断*/
    , InterruptedInSpecificMode(R.raw.interrupted_in_specific_mode, "interrupted_in_specific_mode")
    /**无效的播放源*/
    , InvalidSource(R.raw.invalid_source, "invalid_source")
    /**播放结束*/
    , PlaybackFinished(R.raw.playback_finished, "playback_finished")
    /**空*/
    , None(0, "none");

    public int resId;
    public String name;
    PromptType(int resid, String id) {
      resId = resid;
      name = id;
    }

    public MediaPlayer build(Context context) {
      // MediaPlayer.create prepares the player synchronously, which is why play can start it
      // directly.
      return MediaPlayer.create(context, resId);
    }
    public String getName() {
      return name;
    }
  }
}
