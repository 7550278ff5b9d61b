/*
 * Non-final class without members, so subclasses can extend it; it carries no state.
 */
package app.playback.event;

public class EmptyState {

}
