/*
 * Empty abstract base type for the events passed to EventBroadcaster.dispatch.
 */
package live.event.base;

public abstract class LiveEvent {
}
