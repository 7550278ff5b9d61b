package cast.timeline;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Caches metadata known about queue items: durations by content ID and a set of IDs.
 */
public final class QueueCache {
    
    /**
     * Plain collections with no synchronization in this class.
     */
    public final HashMap<String, Long> durations = new HashMap<>();
    public final HashSet<String> ids = new HashSet<>();
    
}
