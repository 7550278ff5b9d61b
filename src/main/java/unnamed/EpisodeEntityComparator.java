/*
 * Provides four shared comparators over lists of EpisodeEntity, chosen by sortKind: kinds 0 and 1
 * read getCreatedAt, and kinds 2 and 3 read getUpdatedAt. Even kinds read obj's time first, and
 * odd kinds swap the two reads, which reverses the order. Each branch gets an entity through
 * p3.p.g.b with index 0, and any null on the way leaves the time at 0. The branch then returns -1,
 * 0 or 1.
 */
package unnamed;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import java.util.Comparator;
import java.util.List;

// Orders episode lists by the time of their first entry; a missing entry or time counts as 0.
public final class EpisodeEntityComparator<T> implements Comparator {
    public static final EpisodeEntityComparator ASCENDING_CREATED = new EpisodeEntityComparator<>(0);
    public static final EpisodeEntityComparator DESCENDING_CREATED = new EpisodeEntityComparator<>(1);
    public static final EpisodeEntityComparator ASCENDING_UPDATED = new EpisodeEntityComparator<>(2);
    public static final EpisodeEntityComparator DESCENDING_UPDATED = new EpisodeEntityComparator<>(3);
    /**
     * Selects the branch in compare; any value other than 0 to 3 throws NullPointerException.
     */
    public final int sortKind;

    public EpisodeEntityComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int sortKind = this.sortKind;
        // Shared by all four branches. Only one branch runs per call, so no value carries over
        // between them.
        long j = 0L;
        if (sortKind != 0) {
            if (sortKind != 1) {
                if (sortKind != 2) {
                    if (sortKind != 3) {
                        throw null;
                    }
                    // Kind 3 reads obj2's time into longValue and obj's into j, so the larger
                    // updatedAt sorts first. For example, obj updated at 5 and obj2 at 9: 9 < 5 is
                    // false and the values differ, so it returns 1 and obj goes after obj2.
                    List list = (List) obj;
                    List list2 = (List) obj2;
                    EpisodeEntity episodeEntity;
                    Long e;
                    long longValue;
                    if (list2 != null && (episodeEntity = (EpisodeEntity) p3.p.g.b(list2, 0)) != null
                            && (e = episodeEntity.getUpdatedAt()) != null) {
                        longValue = e;
                    } else {
                        longValue = 0L;
                    }
                    if (list != null) {
                        EpisodeEntity episodeEntity2 = (EpisodeEntity) p3.p.g.b(list, 0);
                        if (episodeEntity2 != null) {
                            Long e2 = episodeEntity2.getUpdatedAt();
                            if (e2 != null) {
                                j = e2;
                            }
                        }
                    }
                    // Comparing and returning -1, 0 or 1 avoids subtracting the longs, which could
                    // overflow or lose its sign when narrowed to int.
                    return longValue < j ? -1 : longValue == j ? 0 : 1;
                }
                // Kind 2 reads obj first, so the smaller updatedAt sorts first, and a list with no
                // time (0) comes before any positive time.
                List list = (List) obj;
                List list2 = (List) obj2;
                EpisodeEntity episodeEntity;
                Long e;
                long longValue;
                if (list != null && (episodeEntity = (EpisodeEntity) p3.p.g.b(list, 0)) != null
                        && (e = episodeEntity.getUpdatedAt()) != null) {
                    longValue = e;
                } else {
                    longValue = 0L;
                }
                if (list2 != null) {
                    EpisodeEntity episodeEntity2 = (EpisodeEntity) p3.p.g.b(list2, 0);
                    if (episodeEntity2 != null) {
                        Long e2 = episodeEntity2.getUpdatedAt();
                        if (e2 != null) {
                            j = e2;
                        }
                    }
                }
                return longValue < j ? -1 : longValue == j ? 0 : 1;
            }
            // Kind 1 mirrors kind 3 using createdAt, so the newest creation time sorts first.
            List list = (List) obj;
            List list2 = (List) obj2;
            EpisodeEntity episodeEntity;
            Long l;
            long longValue;
            if (list2 != null && (episodeEntity = (EpisodeEntity) p3.p.g.b(list2, 0)) != null
                    && (l = episodeEntity.getCreatedAt()) != null) {
                longValue = l;
            } else {
                longValue = 0L;
            }
            if (list != null) {
                EpisodeEntity episodeEntity2 = (EpisodeEntity) p3.p.g.b(list, 0);
                if (episodeEntity2 != null) {
                    Long l2 = episodeEntity2.getCreatedAt();
                    if (l2 != null) {
                        j = l2;
                    }
                }
            }
            return longValue < j ? -1 : longValue == j ? 0 : 1;
        }
        // Kind 0 compares createdAt in natural order, oldest first.
        List list = (List) obj;
        List list2 = (List) obj2;
        EpisodeEntity episodeEntity;
        Long l;
        long longValue;
        if (list != null && (episodeEntity = (EpisodeEntity) p3.p.g.b(list, 0)) != null
                && (l = episodeEntity.getCreatedAt()) != null) {
            longValue = l;
        } else {
            longValue = 0L;
        }
        if (list2 != null) {
            EpisodeEntity episodeEntity2 = (EpisodeEntity) p3.p.g.b(list2, 0);
            if (episodeEntity2 != null) {
                Long l2 = episodeEntity2.getCreatedAt();
                if (l2 != null) {
                    j = l2;
                }
            }
        }
        return longValue < j ? -1 : longValue == j ? 0 : 1;
    }
}
