/*
 * Holds one integer resource identifier for the application name string.
 */
package fm.welvilin.exoutils;

public final class R$string {
  public static final int app_name = 0x7f11004b;
}
