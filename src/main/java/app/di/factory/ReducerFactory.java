/*
 * Creates a new RootReducer on every get() call, hands it to d.l.a.a.a.i.b.c with the provider
 * message, and returns it.
 */
package app.di.factory;

public final class ReducerFactory implements l3.a.b {
   public final NetworkModule module;

   public ReducerFactory(NetworkModule module) {
      this.module = module;
   }

   @Override
   public Object get() {
      RootReducer reducer = new RootReducer();
      d.l.a.a.a.i.b.c(reducer, "Cannot return null from a non-@Nullable @Provides method");
      return reducer;
   }
}
