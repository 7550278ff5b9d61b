/*
 * Wraps one action that pairs an episode id with an int playback position. Both fields are public
 * and mutable.
 */
package k.a.a.a.a.b.a.player;

@n3.rx.flow.annotations.Monitored
public class PlaybackState2 {
    public static class EpisodeProgress implements n3.rx.flow.Action {
        public String eid;
        public int position;

        public EpisodeProgress(String eid, int position) {
            this.eid = eid;
            this.position = position;
        }
    }
}
