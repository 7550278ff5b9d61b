/*
 * Provides the BehaviorSubject returned by AppSchedulers.createSubject called with null, once the
 * module is confirmed non-null.
 */
package app.di.factory;

import app.util2.AppSchedulers;

public final class OfflineSubjectFactory implements dagger.internal.Factory {
   public final FactoryModuleHolder module;

   public OfflineSubjectFactory(FactoryModuleHolder module) {
      this.module = module;
   }

   @Override
   public Object get() {
      if(this.module == null) {
         throw null;
      } else {
         // The null argument is passed as is; checkNotNull below throws if createSubject returns
         // null.
         io.reactivex.subjects.BehaviorSubject subject = AppSchedulers.createSubject(null);
         dagger.internal.Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
         return subject;
      }
   }
}
