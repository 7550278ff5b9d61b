/*
 * Keeps EpisodeRecord entries in a RecordList, using the episode id as each record's identity. Two
 * timestamp comparators are handed to RecordList together with the sort argument: index 0 orders
 * by ascending sort timestamp and index 1 by descending. A three-argument constructor takes a bit
 * mask that replaces limit or sort with a default. The no-argument constructor uses mask 3, which
 * gives a limit of Integer.MAX_VALUE and a sort of 0.
 */
package app.radio.episode.load;

import app.player.audio.radio.podcast.data.store.base.model.RecordList;

import fm.welvilin.audio.radio.podcast.data.model.sync.episode.EpisodeRecord;

import kotlin.jvm.internal.Intrinsics;

public class EpisodeRecordList extends RecordList<EpisodeRecord> {

    public final int limit;

    public EpisodeRecordList() {
        // Mask 3 sets both bits, so the zeros passed here are ignored: the limit becomes
        // Integer.MAX_VALUE and the sort becomes 0.
        this(0, 0, 3);
    }

    public EpisodeRecordList(int limit, int sort) {
        super(limit, new RecordList.RecordComparator[]{new TimestampAsc(), new TimestampDesc()}, sort);
        // Keeps its own copy of the same limit that was given to RecordList.
        this.limit = limit;
    }

    @Override
    public String getRecordId(EpisodeRecord record) {
        EpisodeRecord episodeRecord = record;
        Intrinsics.checkParameterIsNotNull(episodeRecord, "record");
        // The episode id identifies the record within the list.
        return episodeRecord.getEid();
    }

    // Set bits in defaults replace limit (bit 1) and sort (bit 2) with their default values.
    public EpisodeRecordList(int limit, int sort, int defaults) {
        // For example, defaults 1 with limit 20 and sort 1 gives limit Integer.MAX_VALUE and sort
        // 1, while defaults 2 keeps the limit of 20 and resets the sort to 0.
        this((defaults & 1) != 0 ? Integer.MAX_VALUE : limit, (defaults & 2) != 0 ? 0 : sort);
    }

    public static final class TimestampAsc implements RecordList.RecordComparator<EpisodeRecord> {
        @Override
        public long compare(EpisodeRecord first, EpisodeRecord second) {
            EpisodeRecord firstRecord = first;
            EpisodeRecord secondRecord = second;
            Intrinsics.checkParameterIsNotNull(firstRecord, "c1");
            Intrinsics.checkParameterIsNotNull(secondRecord, "c2");
            // The result is positive when first has the later sort timestamp, so earlier
            // timestamps order first.
            return firstRecord.getSortTs() - secondRecord.getSortTs();
        }
    }

    public static final class TimestampDesc implements RecordList.RecordComparator<EpisodeRecord> {
        @Override
        public long compare(EpisodeRecord first, EpisodeRecord second) {
            EpisodeRecord firstRecord = first;
            Intrinsics.checkParameterIsNotNull(first, "c1");
            Intrinsics.checkParameterIsNotNull(second, "c2");
            // The operands are swapped compared with TimestampAsc, so later timestamps order
            // first.
            return second.getSortTs() - firstRecord.getSortTs();
        }
    }
}
