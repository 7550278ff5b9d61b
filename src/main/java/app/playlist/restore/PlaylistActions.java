/*
 * Defines empty command types that implement n3.rx.flow.Action. They carry no data, so a receiver
 * can tell them apart only by class.
 */
package app.playlist.restore;

@n3.rx.flow.annotations.Monitored
public class PlaylistActions {

    // Commands

    public static class CreatePlaylistAction implements n3.rx.flow.Action {

    }

    public static class UpdateOrderAction implements n3.rx.flow.Action {

    }

    public static class RemoveItemsAction implements n3.rx.flow.Action {

    }

    public static class MoveItemAction implements n3.rx.flow.Action {

    }

    public static class ReloadAction implements n3.rx.flow.Action {

    }

}
