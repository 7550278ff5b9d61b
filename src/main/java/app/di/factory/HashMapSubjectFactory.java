/*
 * Provides a BehaviorSubject seeded with a new empty HashMap, once the module is confirmed
 * non-null.
 */
package app.di.factory;

import java.util.HashMap;

public final class HashMapSubjectFactory implements dagger.internal.Factory {
   public final FactoryModuleHolder module;

   public HashMapSubjectFactory(FactoryModuleHolder module) {
      this.module = module;
   }

   @Override
   public Object get() {
      if(this.module == null) {
         throw null;
      } else {
         // A BehaviorSubject hands its latest value to each new subscriber, so subscribers get the
         // empty map until something else is emitted. Each get() creates a new subject and a new
         // map.
         io.reactivex.subjects.BehaviorSubject subject = io.reactivex.subjects.BehaviorSubject.createDefault(new HashMap());
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(subject, "BehaviorSubject.createDefault(hashMapOf())");
         dagger.internal.Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
         return subject;
      }
   }
}
