/*
 * Keeps a channel's episodes in one stored sort order, together with the page ranges built for
 * that order, and derives other views on demand without changing the stored state. getEpisodeList
 * copies the episodes, filters them by flags and then orders them either by reversing the stored
 * list or by release date, chosen by sortType and pageType. getPageArray likewise turns the stored
 * pages into pages for a requested order. The initialized flag separates the starting empty state
 * from a loaded one.
 */
package fm.welvilin.audio.radio.podcast.data.store.episode;

import android.util.SparseArray;

import androidx.core.util.SparseArrayKt;

import app.data.helpers.EpisodeUtils;
import app.radio.episode.load.ChannelEpisodePage;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.OnceLoadedListData;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LoadedChannelEids extends OnceLoadedListData<Episode> {
    /**
     * Defaults to 2; in getSortReleaseList, 2 means the stored list can just be reversed, and any
     * other value means episodes are re-sorted by release date.
     */
    public int pageType;
    public SparseArray<List<ChannelEpisodePage>> pageArray;
    /**
     * The order the stored list and pageArray were built in; a requested order counts as the
     * opposite one whenever it differs from this value.
     */
    public int sortOrder;

    public LoadedChannelEids() {
        this.pageArray = new SparseArray<>();
        this.pageType = 2;
    }

    public LoadedChannelEids(LoadedChannelEids data) {
        super(data);
        this.pageArray = new SparseArray<>();
        this.pageType = 2;
        // The defaults set above are overwritten here, and pageArray becomes the same SparseArray
        // as the source's, so page changes made through either object show in both.
        this.sortOrder = data.sortOrder;
        this.pageType = data.pageType;
        this.pageArray = data.pageArray;
        this.initialized = data.initialized;
    }

    public LoadedChannelEids(List<? extends Episode> data, int sortOrder, int pageType, SparseArray<List<ChannelEpisodePage>> pageArray) {
        super(data);
        this.sortOrder = sortOrder;
        this.pageType = pageType;
        this.pageArray = pageArray;
        // Marks the data loaded even when the given list is empty.
        this.initialized = true;
    }

    private final List<Episode> sort(List<? extends Episode> list, int sortOrder2) {
        // Only a requested order that differs from the stored sortOrder goes through CollectionsKt.reversed;
        // otherwise the same list instance is returned.
        if (this.sortOrder != sortOrder2) {
            return CollectionsKt.reversed((Iterable) list);
        }
        return (List<Episode>) list;
    }

    private final List<Episode> getSortReleaseList(List<? extends Episode> list, int sortOrder2) {
        // Example with stored sortOrder 0: pageType 2 and request 1 reverse the list, while
        // pageType 1 and request 1 sort it oldest first regardless of the stored order.
        if (this.pageType == 2) {
            if (this.sortOrder != sortOrder2) {
                return CollectionsKt.reversed((Iterable) list);
            }
            return (List<Episode>) list;
        } else if (sortOrder2 == 0) {
            // Request 0 sorts newest first and any other value oldest first; sortedWith returns a
            // new list, and its stable sort keeps episodes with equal release dates in their
            // filtered order.
            return CollectionsKt.sortedWith((Iterable) list, (Comparator) ReleaseDateComparator.RELEASE_DATE_DESC);
        } else {
            return CollectionsKt.sortedWith((Iterable) list, (Comparator) ReleaseDateComparator.RELEASE_DATE_ASC);
        }
    }

    public final List<Episode> getEpisodeList(int filterFlags, int sortOrder2, int sortType, DownloadEpisodes downloadEpisodes) {
        // The copy matters because filter and sort can return their input unchanged; without it,
        // no flags plus the stored order would hand callers this live list.
        List<Episode> filter = filter(new ArrayList<>(this), filterFlags, downloadEpisodes);
        // sortType 1 only reverses; any other value goes through the release-date path.
        if (sortType == 1) {
            return sort(filter, sortOrder2);
        }
        return getSortReleaseList(filter, sortOrder2);
    }

    /* Flag 2 keeps only downloaded episodes; otherwise flag 1 drops finished ones. */
    private final List<Episode> filter(List<? extends Episode> list, int filterFlags, DownloadEpisodes downloadEpisodes) {
        boolean z;
        // With no flags the input list itself is returned, not a new one.
        if (filterFlags == 0) {
            return (List<Episode>) list;
        }
        Collection arrayList = new ArrayList();
        for (Object obj : list) {
            Episode episode = (Episode) obj;
            // Flag 2 takes precedence: flags 3 keep every downloaded episode, finished or not, and
            // downloadEpisodes is consulted only when flag 2 is set.
            if ((filterFlags & 2) != 0) {
                String eid = episode.getEid();
                z = downloadEpisodes.isDownloaded(eid);
            } else {
                z = true;
                if ((filterFlags & 1) != 0 && EpisodeUtils.isFinished(episode)) {
                    z = false;
                }
            }
            if (z) {
                arrayList.add(obj);
            }
        }
        return (List) arrayList;
    }

    /* For the other sort order, each page gets its bounds swapped and the page list is reversed. */
    public final SparseArray<List<ChannelEpisodePage>> getPageArray(int sortOrder2) {
        SparseArray<List<ChannelEpisodePage>> sparseArray = new SparseArray<>();
        // Only keys 1 and 2 are carried over in this branch; other keys are dropped. Example: a
        // page with startIndex 0 and endIndex 19 is rebuilt with 19 passed first and 0 second,
        // tagged with the requested order.
        if (sortOrder2 != this.sortOrder) {
            List<ChannelEpisodePage> list = this.pageArray.get(1);
            if (list != null) {
                Collection arrayList = new ArrayList(list.size());
                for (ChannelEpisodePage channelEpisodePage : list) {
                    arrayList.add(new ChannelEpisodePage(channelEpisodePage.endIndex, channelEpisodePage.startIndex, channelEpisodePage.season, sortOrder2));
                }
                sparseArray.put(1, CollectionsKt.reversed((Iterable) arrayList));
            }
            List<ChannelEpisodePage> list2 = this.pageArray.get(2);
            if (list2 != null) {
                Collection arrayList2 = new ArrayList(list2.size());
                for (ChannelEpisodePage channelEpisodePage2 : list2) {
                    arrayList2.add(new ChannelEpisodePage(channelEpisodePage2.endIndex, channelEpisodePage2.startIndex, channelEpisodePage2.season, sortOrder2));
                }
                sparseArray.put(2, CollectionsKt.reversed((Iterable) arrayList2));
            }
        } else {
            // Same order: the result is a new SparseArray, but it holds the same list objects as
            // pageArray.
            SparseArrayKt.putAll(sparseArray, this.pageArray);
        }
        return sparseArray;
    }

    public boolean contains(Episode episode) {
        // Calls the superclass with an Object argument, so it does not loop back into the Object
        // override below.
        return super.contains((Object) episode);
    }

    public int indexOf(Episode episode) {
        return super.indexOf((Object) episode);
    }

    public int lastIndexOf(Episode episode) {
        return super.lastIndexOf((Object) episode);
    }

    public final Episode remove(int index) {
        return removeAt(index);
    }

    public final int getPageType() {
        return this.pageType;
    }

    public final SparseArray<List<ChannelEpisodePage>> getPageArray() {
        return this.pageArray;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final void setPageArray(SparseArray<List<ChannelEpisodePage>> sparseArray) {
        this.pageArray = sparseArray;
    }

    public final void setPageType(int i) {
        this.pageType = i;
    }

    public final void setSortOrder(int i) {
        this.sortOrder = i;
    }

    public boolean remove(Episode episode) {
        return super.remove((Object) episode);
    }

    public Episode removeAt(int index) {
        // Goes to super.remove(int) directly; remove(int) above delegates here, so calling it
        // instead would recurse.
        return (Episode) super.remove(index);
    }

    /**
     * Anything that is not an Episode, null included, is reported absent without consulting the
     * list; indexOf and lastIndexOf below give -1 and remove gives false on the same terms.
     */
    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Episode) {
            return contains((Episode) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof Episode) {
            return indexOf((Episode) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof Episode) {
            return lastIndexOf((Episode) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof Episode) {
            return remove((Episode) obj);
        }
        return false;
    }

    @Override
    public String toString() {
        // Reports only the count, so twelve episodes print as eids size=12.
        return new StringBuilder("eids size=").append(size()).toString();
    }


    /** False only for the empty state the store starts (or is reset) with; a loaded page sets it. */
    public boolean initialized;

    /** A loaded page, or an error, ends the wait for the channel's eids. */
    public boolean isInitialized() {
        return initialized || hasError();
    }
}
