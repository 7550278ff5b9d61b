package app.lifecycle;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import io.reactivex.functions.Predicate;

public final class EpisodePredicate implements Predicate {
   public static final EpisodePredicate INSTANCE = new EpisodePredicate();

   private EpisodePredicate() {
   }

   @Override
   public final boolean test(Object value) throws Exception {
      // Keeps an EpisodeEntity only when AppLifecycle.filterEpisode returns true for it.
      return AppLifecycle.filterEpisode((EpisodeEntity)value);
   }
}
