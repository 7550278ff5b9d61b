/*
 * Captures a player's position and episode when an error occurs, and when run passes itself once
 * to a RetryCallback. The caller posts the task to the shared handler with delayedInMs; the
 * constructor does not post it. cancel() and run() both set the same canceled flag, so whichever
 * comes first wins and the callback fires at most once.
 */
package app.player.exo;

import android.os.Handler;

import com.google.android.exoplayer2.util.Util;

import fm.welvilin.player.exo.DefaultPlayer;

import app.playback.player.Episode2;
import app.util.CommonHelpers;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayerErrorRetryTask implements Runnable {

    /**
     * Shared by all tasks and bound to the creating thread's looper, or to the main looper if that
     * thread has none, so cancel() can remove a task posted here.
     */
    public static final Handler handler = new Handler(Util.getCurrentOrMainLooper());
    public final String id;
    public final AtomicBoolean canceled;

    public final long position;

    public final Episode2 episode;
    public RetryCallback retryCallback;

    public final long delayedInMs;

    /**
     * @param defaultPlayer player whose position and episode are captured
     * @param retryCallback retry callback
     * @param delayedInMs delay in milliseconds
     * @param defaultsMask bit 4 selects the default delay of 2000 ms
     */
    public PlayerErrorRetryTask(DefaultPlayer defaultPlayer, RetryCallback retryCallback,
                                long delayedInMs, int defaultsMask) {
        // When the 4 flag is set, the passed delay is ignored; for example, a delay of 500 with
        // mask 4 gives 2000.
        if ((defaultsMask & 4) != 0) {
            delayedInMs = 2000L;
        }

        String uuid = UUID.randomUUID().toString();
        this.id = uuid;
        this.canceled = new AtomicBoolean(false);
        this.position = defaultPlayer.getPosition();

        this.episode = defaultPlayer.getEpisode();

        this.retryCallback = retryCallback;
        this.delayedInMs = delayedInMs;
    }

    /**
     * Cancel immediately.
     *
     */
    public final void cancel() {
        this.canceled.set(true);
        handler.removeCallbacks(this);
    }

    /**
     * Execute retry callback.
     *
     */
    @Override
    public void run() {
        // compareAndSet lets the callback run only if cancel() has not run and this is the first
        // run.
        if (this.canceled.compareAndSet(false, true)) {
            RetryCallback callback = this.retryCallback;
            if (callback != null) {
                callback.retry(this);
            }

            handler.removeCallbacks(this);
            // Dropping the callback lets its owner be collected once the retry has fired.
            this.retryCallback = null;
        }

    }

    @Override
    public String toString() {
        return new StringBuilder("PlayerErrorRetryTask(id='").append(this.id).append("', position=").append(this.position).append(", episode=").append(this.episode != null ? this.episode.getEid() : null).append(", delayedInMs=").append(this.delayedInMs).append(", isCanceled=").append(this.canceled).append(')').toString();
    }

    public interface RetryCallback {
        void retry(PlayerErrorRetryTask playerErrorRetryTask);
    }

}
