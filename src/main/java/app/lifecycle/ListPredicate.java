package app.lifecycle;

import java.util.List;

import io.reactivex.functions.Predicate;

public final class ListPredicate implements Predicate {
   public static final ListPredicate INSTANCE = new ListPredicate();

   private ListPredicate() {
   }

   @Override
   public final boolean test(Object value) throws Exception {
      // Passes a List only when AppLifecycle.isNotEmpty returns true for it.
      return AppLifecycle.isNotEmpty((List)value);
   }
}
