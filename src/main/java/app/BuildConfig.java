package app;

/**
 * The build's flags that this package's classes read, with a release build's values.
 */
public final class BuildConfig {
  public static final boolean testMode = false;
  public static final Boolean supportGoogleLogin = true;
  public static final boolean supportGooglePay = true;
}
