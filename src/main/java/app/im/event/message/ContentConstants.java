/*
 * Holds EMPTY, a single UnknownContent instance created once when the class loads.
 */
package app.im.event.message;

public final class ContentConstants {

    public static final UnknownContent EMPTY = new UnknownContent();
}
