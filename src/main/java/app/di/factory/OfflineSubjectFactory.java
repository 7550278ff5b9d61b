package app.di.factory;

import app.util2.AppSchedulers;

public final class OfflineSubjectFactory implements l3.a.b {
   public final FactoryModuleHolder module;

   public OfflineSubjectFactory(FactoryModuleHolder module) {
      this.module = module;
   }

   @Override
   public Object get() {
      if(this.module == null) {
         throw null;
      } else {
         // Creates a separate subject on every call. Nothing here keeps one instance across calls.
         o3.a.p0.a subject = AppSchedulers.createSubject(null);
         d.l.a.a.a.i.b.c(subject, "Cannot return null from a non-@Nullable @Provides method");
         return subject;
      }
   }
}
