package k.a.a.a.a.b.a.player;

@n3.a.a.a.k.a
public class PlaybackState2 {
    /**
     * Carries a position for one episode id; the position is stored without a range check.
     */
    public static class EpisodeProgress implements n3.a.a.a.a {
        public String eid;
        public int position;

        public EpisodeProgress(String eid, int position) {
            this.eid = eid;
            this.position = position;
        }
    }
}
