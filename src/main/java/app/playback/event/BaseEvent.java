/*
 * Empty root type for the event classes here; it declares no state or behavior.
 */
package app.playback.event;

public class BaseEvent {
}
