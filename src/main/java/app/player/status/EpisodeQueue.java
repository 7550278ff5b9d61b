/*
 * Holds the ordered list of episodes plus a current index, guarded by one ReentrantReadWriteLock.
 * Lookups take the read lock, and moves such as next, selectAt and setEpisodes take the write
 * lock. getEpisodes hands back a copy, so callers can iterate without holding the lock. indexOfEid
 * and selectByEid read the list without taking the lock themselves.
 */
package app.player.status;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.playback.player.Episode2;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeQueue
{
    /**
     * Starts at 0. getCurrent treats -1, or any index at or past the end, as having no current
     * episode.
     */
    public int currentIndex;
    public final ArrayList<Episode2> episodes = new ArrayList();
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public final Episode2 getCurrent()
    {
        getReadLock().lock();
        try
        {
            // The bounds check matters because the index can outlive a smaller list: if the index
            // is 5 and setEpisodes gets 3 items with i=7, the index stays 5 and this returns null.
            if (currentIndex != -1 && currentIndex < episodes.size())
            {
                return episodes.get(currentIndex);
            }
            return null;
        }
        finally
        {
            getReadLock().unlock();
        }
    }

    public final int getCurrentIndex()
    {
        getReadLock().lock();
        try
        {
            int i = currentIndex;
            return i;
        }
        finally
        {
            getReadLock().unlock();
        }
    }

    public final Episode2 getCurrentOrFirst()
    {
        getReadLock().lock();
        try
        {
            // An index past the end falls back to the first episode. For example, index 5 with 3
            // episodes resets the index to 0 and returns the first entry.
            if ((currentIndex == -1 && !episodes.isEmpty()) || currentIndex >= episodes.size())
            {
                currentIndex = 0;
            }
            Episode2 episode = episodes.get(currentIndex);
            return episode;
        }
        finally
        {
            getReadLock().unlock();
        }
    }

    public final Episode2 getEpisodeAt(int i)
    {
        Episode2 episode;
        getReadLock().lock();
        try
        {
            // An out-of-range position yields null instead of an IndexOutOfBoundsException.
            if (i >= 0 && i < episodes.size())
            {
                episode = episodes.get(i);
                return episode;
            }
            episode = null;
            return episode;
        }
        finally
        {
            getReadLock().unlock();
        }
    }

    public final List<Episode2> getEpisodes()
    {
        getReadLock().lock();
        try
        {
            // The copy is made under the read lock, so writers can later change the queue without
            // affecting the caller's list.
            return new ArrayList<>(episodes);
        }
        finally
        {
            getReadLock().unlock();
        }
    }

    /**
     * Every call returns the read view of the same lock, so a lock and its unlock may come from
     * separate calls.
     */
    public final ReentrantReadWriteLock.ReadLock getReadLock()
    {
        return lock.readLock();
    }

    public final int getSize()
    {
        getReadLock().lock();
        try
        {
            int i = episodes.size();
            return i;
        }
        finally
        {
            getReadLock().unlock();
        }
    }

    public final ReentrantReadWriteLock.WriteLock getWriteLock()
    {
        return lock.writeLock();
    }

    public final int indexOfEid(String s)
    {
        // Returns -1 for an empty list or no match. Null entries are skipped, and areEqual makes a
        // null eid match a null argument.
        if (episodes.isEmpty())
        {
            return -1;
        }
        Episode2 episode2;
        Episode2 episl;
        int i = 0;
        for (int k = episodes.size(); i < k; i++)
        {
            episl = episodes.get(i);
            if (episl != null)
            {
                episode2 = (Episode2)episl;
                if (Intrinsics.areEqual(episode2.getEid(), s))
                {
                    return i;
                }
            }
        }

        return -1;
    }

    public final Episode2 next()
    {
        getWriteLock().lock();
        try
        {
            // At the last item this returns null and leaves the index unchanged. With size 3,
            // index 2 gives null, while index 1 moves to 2 and returns the third episode.
            if (currentIndex + 1 >= episodes.size())
            {
                return null;
            }
            return episodes.get(++currentIndex);
        }
        finally
        {
            getWriteLock().unlock();
        }
    }

    /**
     * Uses the same bounds rule as getEpisodeAt and never moves the current index.
     */
    public final Episode2 peekEpisodeAt(int i)
    {
        Episode2 episode;
        getReadLock().lock();
        try
        {
            if (i >= 0 && i < episodes.size())
            {
                episode = episodes.get(i);
                return episode;
            }
            episode = null;
            return episode;
        }
        finally
        {
            getReadLock().unlock();
        }
    }

    public final boolean selectByEid(String s)
    {
        int i = 0;
        for (int k = episodes.size(); i < k; i++)
        {
            Episode2 episode = (Episode2)episodes.get(i);
            // The first matching entry wins. TextUtils.equals treats two nulls as equal, and on a
            // miss the index keeps its old value.
            if (TextUtils.equals(s, episode.getEid()))
            {
                currentIndex = i;
                return true;
            }
        }

        return false;
    }

    public final Episode2 selectAt(int i)
    {
        getWriteLock().lock();
        try
        {
            // An out-of-range position returns null and keeps the previous selection.
            if (i >= 0 && i < episodes.size())
            {
                currentIndex = i;
                return episodes.get(i);
            }
            return null;
        }
        finally
        {
            getWriteLock().unlock();
        }
    }

    public final void setEpisodes(List<? extends Episode2> list, int i)
    {
        getWriteLock().lock();
        try
        {
            episodes.clear();
            episodes.addAll(list);
            // The index changes only when i is below the new size, and a negative i passes the
            // check. So i=-1 sets "no current episode", while i=7 with 3 items keeps the old
            // index.
            if (i < list.size())
            {
                currentIndex = i;
            }
        }
        finally
        {
            getWriteLock().unlock();
        }
    }
}
