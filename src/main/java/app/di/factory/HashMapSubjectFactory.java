package app.di.factory;

import java.util.HashMap;

public final class HashMapSubjectFactory implements l3.a.b {
   public final FactoryModuleHolder module;

   public HashMapSubjectFactory(FactoryModuleHolder module) {
      this.module = module;
   }

   @Override
   public Object get() {
      if(this.module == null) {
         throw null;
      } else {
         // Each call starts a new subject from its own empty HashMap, so instances never share
         // that initial map.
         o3.a.p0.a subject = o3.a.p0.a.g(new HashMap());
         p3.u.b.p.a(subject, "BehaviorSubject.createDefault(hashMapOf())");
         d.l.a.a.a.i.b.c(subject, "Cannot return null from a non-@Nullable @Provides method");
         return subject;
      }
   }
}
