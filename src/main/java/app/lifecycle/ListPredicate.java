package app.lifecycle;

import java.util.List;

import o3.a.i0.j;

public final class ListPredicate implements j {
   public static final ListPredicate INSTANCE = new ListPredicate();

   private ListPredicate() {
   }

   @Override
   public final boolean test(Object value) throws Exception {
      // Passes a List only when DataHelper.isNotEmpty returns true for it.
      return DataHelper.isNotEmpty((List)value);
   }
}
