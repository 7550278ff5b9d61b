/*
 * Field-less BaseTypedEvent subtype, recognized only by its class, like ClearEvent.
 */
package app.playback.event;

public final class ResetEvent extends BaseTypedEvent {
}
