package fm.welvilin.audio.radio.podcast;

/**
 * The build's flags that this package's classes read, with a release build's values.
 */
public final class BuildConfig {
  public static final boolean showWelcomePage = true;
  public static final Boolean supportGoogleLogin = true;
  public static final boolean supportGooglePay = true;
  public static final boolean supportLive = true;
  public static final boolean hasLive = true;
}
