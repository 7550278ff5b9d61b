/*
 * Carries a player failure with its mode, numeric type, error kind text, an ignorable flag and an
 * event id, along with a message and cause. One factory takes the parts directly and leaves eid
 * empty, and the other copies them from a PlayerError.
 */
package fm.welvilin.player.utils.playback;

import app.player.util.PlayerError;

public class WelviLinPlayerException extends Exception {

  public final String error;
  public final int type;
  public final int mode;
  public final boolean ignore;
  public final String eid;

  public static WelviLinPlayerException build(int mode, int errType, String error, boolean ignore, String msg
      , Exception rootcause) {
    return new WelviLinPlayerException(mode, errType, error, ignore, msg, "", rootcause);
  }

  public static WelviLinPlayerException build(int mode, PlayerError pe, String eid) {
    // The ignorable flag comes from pe.hasCategory(), and pe.kind fills the error text.
    return new WelviLinPlayerException(mode, pe.code, pe.kind, pe.hasCategory(), pe.message, eid, pe.cause);
  }

  public WelviLinPlayerException(int mode, int errType, String error, boolean ignoreable, String msg, String eid
      , Throwable rootcause) {
    // Message and cause go to Exception, so getMessage and getCause return them.
    super(msg, rootcause);
    this.mode = mode;
    type = errType;

    this.error = error;
    this.ignore = ignoreable;
    this.eid = eid;
  }

  public int getMode() {
    return this.mode;
  }

  public String getEid() {
    return eid;
  }

  public String getError()
  {
    return this.error;
  }

  public Exception rootcause() {
    return (Exception)getCause();
  }

  public int getErrorType()
  {
    return this.type;
  }

  /**
   * 能否忽略该异常
   */
  public boolean isIgnored()
  {
    return this.ignore;
  }
}
