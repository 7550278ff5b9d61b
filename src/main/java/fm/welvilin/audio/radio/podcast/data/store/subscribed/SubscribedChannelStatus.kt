/*
 * Keeps a String-keyed map of ChannelStatus entries and edits each entry's newEids collection in
 * place. Callers add, replace, remove or clear newEids per key, read the total count, and build a
 * key-to-lastEid request map. Every mutator skips keys that are not in the map and never creates
 * entries.
 */
package fm.welvilin.audio.radio.podcast.data.store.subscribed

import app.sync.state.ChannelStatus
import fm.welvilin.audio.radio.podcast.data.store.LoadedMapData

class SubscribedChannelStatus : LoadedMapData<String, ChannelStatus> {
    constructor() : super()
    constructor(data: SubscribedChannelStatus) : super(data)
    constructor(throwable: Throwable) : super(throwable)
    constructor(data: Map<String, ChannelStatus>) : super(data)

    /**
     * @return cid -> lastEid, "1" when the last eid is missing or blank
     */
    fun buildRefreshNewEidsRequest(
        cids: Collection<String>? = HashSet(
            keys
        )
    ): Map<String, String> {
        // The default snapshots the current keys, and an explicit null selects every entry; ids in
        // cids that are missing from the map produce no output.
        return entries.filter { cids == null || cids.contains(it.key) }
            .associate { it.key to (it.value.lastEid?.takeIf { it.isNotBlank() } ?: "1") }
    }

    fun clearNewEids(
        cids: Collection<String>
    ) {
        entries.filter { cids.contains(it.key) }.forEach {
            it.value.newEids.clear()
        }
    }

    fun addNewEids(map: Map<String, Collection<String>>) {
        map.forEach { (cid, eids) ->
            this[cid]?.newEids?.addAll(eids)
        }
    }

    fun setNewEids(map: Map<String, Collection<String>>) {
        map.forEach { (cid, eids) ->
            this[cid]?.let {
                // Clearing before adding replaces the contents, so an empty eids collection leaves
                // that entry with no newEids.
                it.newEids.clear()
                it.newEids.addAll(eids)
            }
        }
    }

    fun removeNewEids(map: Map<String, Collection<String>>) {
        map.forEach { (cid, eids) ->
            removeNewEids(cid, eids)
        }
    }

    fun removeNewEids(cid: String, eids: Collection<String>) {
        this[cid]?.newEids?.removeAll(eids)
    }

    fun displayNewEidsDiff(
        status: SubscribedChannelStatus
    ) {
    }

    fun getCids():Set<String>{
        return keys
    }

    val newEidsCount: Int
        get() = if (isNotEmpty()) values.flatMap { it.newEids }.size else 0

    override fun toString(): String {
        return "SubscribedChannelStatus channels size:${getCids().size}"
    }
}
