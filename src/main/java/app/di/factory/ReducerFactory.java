package app.di.factory;

/**
 * Each get() call returns a new RootReducer instance.
 */
public final class ReducerFactory implements dagger.internal.Factory {
   public final NetworkModule module;

   public ReducerFactory(NetworkModule module) {
      this.module = module;
   }

   @Override
   public Object get() {
      RootReducer reducer = new RootReducer();
      dagger.internal.Preconditions.checkNotNull(reducer, "Cannot return null from a non-@Nullable @Provides method");
      return reducer;
   }
}
