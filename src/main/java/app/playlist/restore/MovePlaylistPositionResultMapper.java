/*
 * Wraps the settings buffer from movePlaylistSet in a SettingsResultAction, so reordering
 * playlists is applied by reducePlaylistSettings; by then MovePlaylistPositionFilter has removed
 * any empty buffer.
 */
package app.playlist.restore;

import app.data.prefs.BatchBuffer;
import app.sync.entity.PlaylistSettings;

import app.playlist.restore.PlaylistReducer.SettingsResultAction;

import io.reactivex.functions.Function;

public final class MovePlaylistPositionResultMapper<T, R> implements Function<BatchBuffer<PlaylistSettings>, SettingsResultAction> {
    public static final MovePlaylistPositionResultMapper INSTANCE = new MovePlaylistPositionResultMapper();

    @Override
    public final SettingsResultAction apply(BatchBuffer<PlaylistSettings> batchBuffer) {
        return new SettingsResultAction(batchBuffer);
    }
}
