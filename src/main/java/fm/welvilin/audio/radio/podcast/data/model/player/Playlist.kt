/*
 * Keeps episode record lists and playlist settings in two maps that share the same name key, and
 * supports merging, reading, clearing and reordering them. The order stored in a setting flows
 * into the records in two ways: addSetting pushes it through updateOrder, and upsert reads it when
 * it creates a missing list. A setting added before a list's first upsert therefore fixes that
 * list's starting order. updateOrder holds the list's write lock while it flips items.
 */
package fm.welvilin.audio.radio.podcast.data.model.player

import fm.welvilin.audio.radio.podcast.data.model.sync.episode.EpisodeRecord
import fm.welvilin.audio.radio.podcast.data.store.episode.EpisodeRecords

open class Playlist {

    private val allRecords = HashMap<String, EpisodeRecords>()

    private val allSettings = HashMap<String, PlaylistSetting>()

    fun addAll(playlistRecords: Playlist) {
        for ((pid, records) in playlistRecords.allRecords) {
            // create the list if the pid does not exist
            if (allRecords[pid] == null) {
                // A new list copies the source's limit2 and sortBy, while an existing list keeps
                // its own; settings from the source then replace same-named ones.
                allRecords[pid] = EpisodeRecords(limit = records.limit2, sortBy = records.sortBy)
            }

            allRecords[pid]?.addAll(records)
        }

        allSettings.putAll(playlistRecords.allSettings)
    }

    fun addSetting(setting: PlaylistSetting) {
        allSettings[setting.name] = setting
        // getOrder gives 1 when no list exists, e.g. order 0 with no records calls updateOrder,
        // which then returns false without effect.
        if (getOrder(setting.name) != setting.order) {
            updateOrder(setting.name, setting.order)
        }
    }

    fun clear() {
        allRecords.clear()
        allSettings.clear()
    }

    fun clearAll(name: String) {
        // Empties the named list but leaves its map entry in place.
        allRecords[name]?.clear()
    }

    fun clearRecords() {
        allRecords.clear()
    }

    fun clearSettings() {
        allSettings.clear()
    }

    fun contains(eid: String): Boolean {
        return allRecords.values.any { it.contains(eid) }
    }

    // ids of all playlists that have a setting, plus the default playlist
    fun getAllEids(): Set<String> {
        // Lists with no setting, other than _default, are skipped; ids found in several lists
        // collapse into one set entry.
        return allRecords.asSequence()
                .filter { allSettings.containsKey(it.key) || (it.key == "_default") }
                .flatMap { it.value.getIds().asSequence() }
                .toHashSet()
    }

    fun getAllSettings(): List<PlaylistSetting> {
        // Oldest sortTs first.
        return allSettings.values.sortedWith(TimestampAsc())
    }

    fun getEids(name: String): List<String> {
        return allRecords[name]?.getIds() ?: ArrayList()
    }

    fun getEpisodeList(name: String): EpisodeRecords {
        // A missing name yields a fresh list that is not put into the map.
        return allRecords[name] ?: EpisodeRecords()
    }

    fun getOrder(name: String): Int {
        return allRecords[name]?.sortBy ?: 1
    }

    fun getSetting(name: String): PlaylistSetting? {
        return allSettings[name]
    }

    fun remove(name: String, eid: String) {
        allRecords[name]?.removeById(eid)
    }

    fun removeSetting(name: String) {
        allSettings.remove(name)
    }

    fun updateOrder(name: String, order: Int): Boolean {
        allRecords[name]?.run {
            try {
                lock.writeLock().lock()
                if (sortBy != order) {
                    // order must index comparators; an order too large leaves sortBy unchanged and
                    // returns false.
                    if (order >= comparators.size) {
                        return false
                    }

                    sortBy = order
                    if (!items.isEmpty()) {
                        // Items are reversed in place rather than re-sorted with
                        // comparators[order].
                        items.reverse()
                    }
                    return true
                } else {
                    return false
                }
            } finally {
                // Returns inside try still pass through here, so the lock is always released.
                lock.writeLock().unlock()
            }
        }
        // Reached only when no list exists for the name.
        return false
    }

    fun upsert(name: String, record: EpisodeRecord) {
        if (allRecords[name] == null) {
            val sortBy = allSettings[name]?.order ?: 1
            allRecords[name] = EpisodeRecords(sortBy = sortBy)
        }

        allRecords[name]?.upsert(record)
    }

    class TimestampDesc : Comparator<PlaylistSetting> {
        override fun compare(c1: PlaylistSetting, c2: PlaylistSetting): Int {
            // Larger sortTs sorts first, e.g. 5 before 3.
            return if (c2.sortTs < c1.sortTs) {
                -1
            } else if (c2.sortTs == c1.sortTs) {
                0
            } else {
                1
            }
        }
    }

    class TimestampAsc : Comparator<PlaylistSetting> {
        override fun compare(c1: PlaylistSetting, c2: PlaylistSetting): Int {
            return if (c1.sortTs < c2.sortTs) {
                -1
            } else if (c1.sortTs == c2.sortTs) {
                0
            } else {
                1
            }
        }
    }
}
