package app.core.audio.radio.podcast;

/**
 * The build's flags that this package's classes read, with a release build's values.
 */
public final class BuildConfig {
  public static final boolean EVENT_LOGGING_ENABLED = true;
  public static final Boolean supportGoogleLogin = true;
}
