/*
 * Non-final, member-less marker class that other types may extend.
 */
package app.playback.event;

public class GenericMarker {

}
