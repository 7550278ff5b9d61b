package app.di.factory;

import app.model.state.SubscribedChannelsOptions;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.ui.personal.DisplayType;
import fm.welvilin.audio.radio.podcast.ui.personal.SortType;
import javax.inject.Provider;

/**
 * Builds the subscribed-channel options from the preferences as they are when get() runs. Later
 * preference changes are not read by this factory.
 */
public final class SortTypeSubjectFactory implements l3.a.b {
   public final FactoryModuleHolder module;
   public final Provider<PreferencesManager> preferencesProvider;

   public SortTypeSubjectFactory(FactoryModuleHolder module, Provider<PreferencesManager> preferencesProvider) {
      this.module = module;
      this.preferencesProvider = preferencesProvider;
   }

   @Override
   public Object get() {
      PreferencesManager preferences = this.preferencesProvider.get();
      p3.u.b.p.d(preferences, "preference");
      SortType.Companion sortCompanion = SortType.Companion;
      Integer sortValue = preferences.getSubscribedSort();
      if(sortValue == null) {
         p3.u.b.p.c();
      }

      // The stored int is mapped through SortType.fromValue, and the stored style goes through
      // DisplayType.fromValue the same way.
      SortType sortType = sortCompanion.fromValue(sortValue.intValue());
      DisplayType.Companion displayCompanion = DisplayType.Companion;
      Integer styleValue = preferences.getSubscribedStyle();
      if(styleValue == null) {
         p3.u.b.p.c();
      }

      DisplayType displayType = displayCompanion.fromValue(styleValue.intValue());
      o3.a.p0.a subject = o3.a.p0.a.g(new SubscribedChannelsOptions(sortType, displayType));
      p3.u.b.p.a(subject, "BehaviorSubject.createDe…              )\n        )");
      d.l.a.a.a.i.b.c(subject, "Cannot return null from a non-@Nullable @Provides method");
      return subject;
   }
}
