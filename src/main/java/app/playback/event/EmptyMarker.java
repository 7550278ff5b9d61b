/*
 * Member-less marker type; only its identity and class can carry meaning.
 */
package app.playback.event;

public final class EmptyMarker {
}
