/*
 * RxJava consumer that ignores the item it receives and logs "sync ignore!" through the sync
 * manager, under the tag captured at construction and with null as the final argument.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;

public final class SyncIgnoreLogger<T> implements io.reactivex.functions.Consumer {
    public final String $tag;
    public final SyncManager $syncManager;

    public SyncIgnoreLogger(SyncManager syncManager, String str) {
        this.$syncManager = syncManager;
        this.$tag = str;
    }

    @Override
    public void accept(Object o) {
        this.$syncManager.log(this.$tag, "sync ignore!", null);
    }
}
