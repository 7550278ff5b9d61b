package fm.welvilin.audio.radio.podcast.ui.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The player's play/pause button that also answers clicks: a click while it shows "playing" asks
 * its listener to pause, else to play, and the button turns to the new state.
 */
public class PlayPauseView extends PlayPauseButton implements View.OnClickListener {

    /** What a click on the button asks for. */
    public interface OnPlayPauseListener {
        void play();

        void pause();
    }

    public OnPlayPauseListener onPlayPauseListener;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPauseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void setOnPlayPauseListener(OnPlayPauseListener listener) {
        onPlayPauseListener = listener;
    }

    public boolean isPlaying() {
        return drawable != null && drawable.playing.get();
    }

    @Override
    public void onClick(View view) {
        boolean playing = isPlaying();
        if (onPlayPauseListener != null) {
            if (playing) {
                onPlayPauseListener.pause();
            } else {
                onPlayPauseListener.play();
            }
        }
        setPlaying(!playing, false);
    }
}
