/*
 * Wraps the settings buffer from updatePlaylistOrder in a SettingsResultAction, so a playlist
 * order change is applied by reducePlaylistSettings; UpdateOrderFilter has already removed empty
 * buffers.
 */
package app.playlist.restore;

import app.data.prefs.BatchBuffer;
import app.sync.entity.PlaylistSettings;

import app.playlist.restore.PlaylistReducer.SettingsResultAction;

import io.reactivex.functions.Function;

public final class UpdateOrderResultMapper<T, R> implements Function<BatchBuffer<PlaylistSettings>, SettingsResultAction> {
    public static final UpdateOrderResultMapper INSTANCE = new UpdateOrderResultMapper();

    @Override
    public final SettingsResultAction apply(BatchBuffer<PlaylistSettings> batchBuffer) {
        return new SettingsResultAction(batchBuffer);
    }
}
