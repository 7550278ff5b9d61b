/*
 * Field-less concrete action event that gets its ACTION type from BaseActionEvent.
 */
package live.event.im.action;

public final class PlainActionEvent extends BaseActionEvent {
}
