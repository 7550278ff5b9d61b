/*
 * Splits the pair returned by the no-argument deletePlaylist into two actions emitted in order: a
 * SettingsResultAction from the first element, then a ResultAction from the second. Both are
 * emitted even when a buffer is empty.
 */
package app.playlist.restore;

import app.data.prefs.BatchBuffer;
import app.sync.entity.Playlist2;
import app.sync.entity.PlaylistSettings;

import app.playlist.restore.PlaylistReducer.ResultAction;
import app.playlist.restore.PlaylistReducer.SettingsResultAction;

import kotlin.Pair;

import n3.rx.flow.Action;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class ResetPairMapper<T, R> implements Function<Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>, Observable<Action>> {
    public static final ResetPairMapper INSTANCE = new ResetPairMapper();

    @Override
    public final Observable<Action> apply(Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>> pair) {
        return Observable.fromArray(new Action[]{new SettingsResultAction(pair.getFirst()), new ResultAction(pair.getSecond())});
    }
}
