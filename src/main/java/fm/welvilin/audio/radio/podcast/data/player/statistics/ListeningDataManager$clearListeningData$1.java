package fm.welvilin.audio.radio.podcast.data.player.statistics;

import app.sync.entity.ListeningRecord;

import io.requery.BlockingEntityStore;
import io.requery.Persistable;

import kotlin.jvm.functions.Function1;

/**
 * ListeningDataManager's clear, run in a transaction when the account signs out: removes every
 * listening record and gives how many there were.
 */
public final class ListeningDataManager$clearListeningData$1 implements Function1<BlockingEntityStore<Persistable>, Integer> {
    public static final ListeningDataManager$clearListeningData$1 INSTANCE = new ListeningDataManager$clearListeningData$1();

    @Override
    public Integer invoke(BlockingEntityStore<Persistable> store) {
        return store.delete(ListeningRecord.class).get().value();
    }
}
