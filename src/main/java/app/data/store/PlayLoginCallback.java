package app.data.store;

import android.content.Context;

/**
 * What the stream dialog runs once the user agrees to stream over mobile data (the mini player's
 * play button): the player plays on, the click counted under the given source.
 */
public final class PlayLoginCallback implements Runnable {
    public final EpisodePlayer episodePlayer;
    public final Context context;
    public final String caller;
    public final String source;

    public PlayLoginCallback(EpisodePlayer episodePlayer, Context context, String caller, String source) {
        this.episodePlayer = episodePlayer;
        this.context = context;
        this.caller = caller;
        this.source = source;
    }

    @Override
    public void run() {
        episodePlayer.player.clickPlay(source);
    }
}
