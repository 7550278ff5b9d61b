/*
 * Field-less event subtype, distinguished from ResetEvent and others only by its class.
 */
package app.playback.event;

public final class ClearEvent extends BaseTypedEvent {
}
