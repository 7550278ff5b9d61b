/*
 * Seeds a BehaviorSubject with the subscribed-channels sort and display options read from
 * PreferencesManager, so each subscriber immediately gets that pair as the current value. The
 * preferences are read once per get() call. Later changes to them reach subscribers only if a new
 * SubscribedChannelsOptions is pushed onto the subject.
 */
package app.di.factory;

import app.model.state.SubscribedChannelsOptions;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.ui.personal.DisplayType;
import fm.welvilin.audio.radio.podcast.ui.personal.SortType;
import javax.inject.Provider;

public final class SortTypeSubjectFactory implements dagger.internal.Factory {
   public final FactoryModuleHolder module;
   public final Provider<PreferencesManager> preferencesProvider;

   public SortTypeSubjectFactory(FactoryModuleHolder module, Provider<PreferencesManager> preferencesProvider) {
      this.module = module;
      this.preferencesProvider = preferencesProvider;
   }

   @Override
   public Object get() {
      PreferencesManager preferences = this.preferencesProvider.get();
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(preferences, "preference");
      SortType.Companion sortCompanion = SortType.Companion;
      // A null stored sort value throws via throwNpe instead of falling back to a default; the
      // style value below is handled the same way.
      Integer sortValue = preferences.getSubscribedSort();
      if(sortValue == null) {
         kotlin.jvm.internal.Intrinsics.throwNpe();
      }

      // The int is mapped through SortType.Companion.fromValue, which decides what an unknown
      // number becomes.
      SortType sortType = sortCompanion.fromValue(sortValue.intValue());
      DisplayType.Companion displayCompanion = DisplayType.Companion;
      Integer styleValue = preferences.getSubscribedStyle();
      if(styleValue == null) {
         kotlin.jvm.internal.Intrinsics.throwNpe();
      }

      DisplayType displayType = displayCompanion.fromValue(styleValue.intValue());
      io.reactivex.subjects.BehaviorSubject subject = io.reactivex.subjects.BehaviorSubject.createDefault(new SubscribedChannelsOptions(sortType, displayType));
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(subject, "BehaviorSubject.createDe…              )\n        )");
      dagger.internal.Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
      return subject;
   }
}
