/*
 * Class with no members; instances carry no data beyond their type.
 */
package app.playback.event;

public final class EmptyHolder {
}
