package app.di.factory;

import javax.inject.Provider;

public final class UtilsUrlFactory implements l3.a.b {
   public final AppModule2 module;
   public final Provider<Boolean> flagProvider;

   public UtilsUrlFactory(AppModule2 module, Provider<Boolean> flagProvider) {
      this.module = module;
      this.flagProvider = flagProvider;
   }

   /**
    * The unboxing runs before the module check, so a null Boolean from the provider throws
    * NullPointerException even though the URL is fixed.
    */
   @Override
   public Object get() {
      AppModule2 module = this.module;
      // the flag is read but does not change the URL
      this.flagProvider.get().booleanValue();
      if(module == null) {
         throw null;
      } else {
         d.l.a.a.a.i.b.c("https://utils.example/", "Cannot return null from a non-@Nullable @Provides method");
         return "https://utils.example/";
      }
   }
}
