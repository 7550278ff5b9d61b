/*
 * Holds a count, timestamp and listener as public mutable fields.
 */
package app.ui;

public class ThrottleState {
    public static abstract interface Listener {}

    public int count;
    public long timestamp;
    public Listener listener;
}
