package app.playlist.restore;

/**
 * Marker actions with no fields; handlers can tell them apart only by class.
 */
@n3.a.a.a.k.a
public class PlaylistActions {

    // Commands

    public static class CreatePlaylistAction implements n3.a.a.a.a {

    }

    public static class UpdateOrderAction implements n3.a.a.a.a {

    }

    public static class RemoveItemsAction implements n3.a.a.a.a {

    }

    public static class MoveItemAction implements n3.a.a.a.a {

    }

    public static class ReloadAction implements n3.a.a.a.a {

    }

}
