/*
 * Field-less concrete event typed ACTION through RoomActionBase.
 */
package live.event.im.action;

public final class SubActionEvent extends RoomActionBase {
}
