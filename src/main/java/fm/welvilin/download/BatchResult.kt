package fm.welvilin.download

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity

/**
 * The episodes one download-table transaction changed, in order, each item under the action that
 * happened to it. An item carries `extras` for the engine (e.g. "needPause" on an ERROR item whose
 * download was running).
 */
class BatchResult {
    class Item(val type: ActionType, val episodes: List<EpisodeEntity>) {
        val extras: MutableMap<String, Any> = HashMap()

        /** The episodes this action was done to (the engine's log counts them). */
        val actions: List<EpisodeEntity>
            get() = episodes

        override fun toString() = "$type ${episodes.map { it.eId }}"
    }

    val items: MutableList<Item> = ArrayList()

    fun add(type: ActionType, episode: EpisodeEntity): Item {
        val item = Item(type, listOf(episode))
        items.add(item)
        return item
    }

    fun add(type: ActionType, episodes: Collection<EpisodeEntity>): Item {
        val item = Item(type, ArrayList(episodes))
        items.add(item)
        return item
    }

    /** The episodes of every item of this action, in the order they were added. */
    fun get(type: ActionType): List<EpisodeEntity> = items.filter { it.type == type }.flatMap { it.episodes }

    /** The items, one group per action taken. */
    val groups: List<Item>
        get() = items

    fun actionCount(type: ActionType): Int = get(type).size

    fun isEmpty() = items.all { it.episodes.isEmpty() }

    override fun toString() = items.toString()
}
