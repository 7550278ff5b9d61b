/* Stand-in for the delegate of MP3RadioStreamPlayer (com.piterwilson.audio, served by no registry), under the name
   the app's play screen imports: what the player tells its listener, on the thread that runs the player. */
package audio.stream.player;

import com.piterwilson.audio.MP3RadioStreamPlayer;

public interface AudioPlayListener {
    /** Playback runs (from its start): the screen offers Pause and counts the time. */
    void onPlayerPaused(MP3RadioStreamPlayer player);

    /** Playback ended (the end of the file, or an error): the screen offers Play again. */
    void onPlayerStopped(MP3RadioStreamPlayer player);

    /** The file is open and ready to play. */
    void onPlayerReady(MP3RadioStreamPlayer player);

    /** The file is being opened (buffering): the screen takes no clicks meanwhile. */
    void onPlayerProgress(MP3RadioStreamPlayer player);
}
