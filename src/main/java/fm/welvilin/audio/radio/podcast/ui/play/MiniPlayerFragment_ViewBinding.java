/*
 * Binds the mini player's views into a MiniPlayerFragment and clears them again. The constructor
 * finds each required view in source by id, stores it in the matching target field and gives the
 * playlist view a debounced click listener. unbind nulls those fields and removes the listener.
 * Target fields hold views only between construction and unbind, and unbind may run only once.
 */
package fm.welvilin.audio.radio.podcast.ui.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.views.MarqueeTextView;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.deeplink.RouteLauncher;

public class MiniPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  public MiniPlayerFragment target;

  /**
   * Kept here so unbind can still remove the click listener after target.currentPlaylist has been
   * set to null.
   */
  public View currentPlaylistView;

  @UiThread
  public MiniPlayerFragment_ViewBinding(final MiniPlayerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // class; the quoted field name goes into the error message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.abf, "field 'mContainer'", LinearLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.yt, "field 'mCover'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ap2, "field 'mTitle'", MarqueeTextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.ap1, "field 'mTime'", TextView.class);
    target.mButtonPlay = Utils.findRequiredViewAsType(source, R.id.y5, "field 'mButtonPlay'", PlayPauseButton.class);
    target.mButtonPlayLayout = Utils.findRequiredView(source, R.id.y6, "field 'mButtonPlayLayout'");
    target.playBarClose = Utils.findRequiredView(source, R.id.aau, "field 'playBarClose'");
    target.playerBarContent = Utils.findRequiredView(source, R.id.abg, "field 'playerBarContent'");
    View view;
    // The playlist view is found once and then both cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.nf, "field 'currentPlaylist' and method 'onPlaylistButtonClicked'");
    target.currentPlaylist = Utils.castView(view, R.id.nf, "field 'currentPlaylist'", ImageView.class);
    currentPlaylistView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession; the track list opens
    // only when target.colorHelper.tryAcquire() returns true.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (target.colorHelper.tryAcquire()) {
          RouteLauncher.openTrackList("b");
        }
      }    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniPlayerFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mSeekBar = null;
    target.mCover = null;
    target.mTitle = null;
    target.mTime = null;
    target.mButtonPlay = null;
    target.mButtonPlayLayout = null;
    target.playBarClose = null;
    target.playerBarContent = null;
    target.currentPlaylist = null;

    // Removing the listener drops the anonymous class, which holds the fragment through the
    // captured final target.
    currentPlaylistView.setOnClickListener(null);
    currentPlaylistView = null;
  }
}
