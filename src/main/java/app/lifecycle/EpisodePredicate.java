package app.lifecycle;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import o3.a.i0.j;

public final class EpisodePredicate implements j {
   public static final EpisodePredicate INSTANCE = new EpisodePredicate();

   private EpisodePredicate() {
   }

   @Override
   public final boolean test(Object value) throws Exception {
      // Keeps an EpisodeEntity only when DataHelper.filterEpisode returns true for it.
      return DataHelper.filterEpisode((EpisodeEntity)value);
   }
}
