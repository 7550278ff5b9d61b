/*
 * Applies one synced PlaylistSettings entity to the Playlist it was built with. The change it
 * makes depends on the BatchAction's action code, which is read on every call. Any code other than
 * 1, 2 or 3 changes nothing.
 */
package app.playlist.restore;

import app.data.prefs.BatchBuffer.BatchAction;
import app.sync.entity.PlaylistSettings;

import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;
import fm.welvilin.audio.radio.podcast.data.model.player.PlaylistSetting;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistSettingConsumer<T> implements io.reactivex.functions.Consumer<PlaylistSettings> {
    /**
     * Its action field is read on each accept, so one consumer always applies the same kind of
     * change.
     */
    public final BatchAction batchAction;
    public final Playlist playlist;

    public PlaylistSettingConsumer(BatchAction batchAction, Playlist playlist) {
        this.batchAction = batchAction;
        this.playlist = playlist;
    }

    @Override
    public final void accept(PlaylistSettings playlistSettings) {
        // Types 1 and 2 add or update the setting, type 3 removes it.
        switch (this.batchAction.action) {
            case 1:
            case 2:
                PlaylistSettings playlistSettings2 = playlistSettings;
                // Throws on a null entity before it is converted into a PlaylistSetting and added.
                Intrinsics.checkExpressionValueIsNotNull((Object) playlistSettings2, "it");
                playlistSettings2.getName();
                playlistSettings2.getSortTs();
                this.playlist.addSetting(PlaylistSetting.Companion.build(playlistSettings2));
                break;
            case 3:
                Playlist playlist = this.playlist;
                Intrinsics.checkExpressionValueIsNotNull((Object) playlistSettings, "it");
                String name2 = playlistSettings.getName();
                // Removal is keyed only by the entity's name, so a null name throws here rather
                // than reaching removeSetting.
                Intrinsics.checkExpressionValueIsNotNull((Object) name2, "it.name");
                playlist.removeSetting(name2);
                break;
        }
        this.playlist.getAllSettings().size();
    }
}
