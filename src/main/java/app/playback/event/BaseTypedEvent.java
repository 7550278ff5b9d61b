/*
 * Empty intermediate event type that ClearEvent and ResetEvent extend, adding no members.
 */
package app.playback.event;

public class BaseTypedEvent extends BaseEvent {
}
