/*
 * Event with no fields of its own, told apart from other events only by its class.
 */
package app.playback.event;

public final class BooleanEvent extends BaseEvent {
    @SuppressWarnings("unused")
    public BooleanEvent(boolean flag) {
    }
}
