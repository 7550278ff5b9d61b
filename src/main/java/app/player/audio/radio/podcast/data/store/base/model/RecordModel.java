/*
 * An empty abstract base; its constructor takes a flag and ignores it.
 */
package app.player.audio.radio.podcast.data.store.base.model;

public abstract class RecordModel {
    public RecordModel(boolean flag) {
    }
}
