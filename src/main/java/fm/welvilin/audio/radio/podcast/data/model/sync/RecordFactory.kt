/*
 * Turns sync data into BaseRecord objects, either from raw maps tagged with a sync table name or
 * from stored requery entities. Maps go through the builder chosen for their table, and entities
 * are dispatched on their runtime type. Unknown tables, unmatched entity types, null data and
 * builders that throw all yield InvalidRecord instead of an exception. The list variant, however,
 * drops failing items rather than adding InvalidRecord.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync

import app.sync.entity.ChannelSettings2
import app.sync.entity.Device
import app.sync.entity.EpisodeInfo
import app.sync.entity.Favorite
import app.sync.entity.FollowedTopic
import app.sync.entity.HistoryEntry
import app.sync.entity.NewRelease
import app.sync.entity.PlaylistSettings
import app.sync.entity.Playlist2
import app.sync.entity.Setting
import app.sync.entity.SubscribedChannel
import app.sync.entity.Tag
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord
import fm.welvilin.audio.radio.podcast.data.model.sync.base.InvalidRecord
import fm.welvilin.audio.radio.podcast.data.model.sync.channel.SubscribedChannelRecord
import fm.welvilin.audio.radio.podcast.data.model.sync.channelsettings.ChannelSettingRecord
import fm.welvilin.audio.radio.podcast.data.model.sync.device.DeviceRecord
import fm.welvilin.audio.radio.podcast.data.model.sync.episode.EpisodeInfoRecord
import fm.welvilin.audio.radio.podcast.data.model.sync.episode.EpisodeRecord
import fm.welvilin.audio.radio.podcast.data.model.sync.favorite.FavoriteRecord
import fm.welvilin.audio.radio.podcast.data.model.sync.histories.HistoryRecord
import fm.welvilin.audio.radio.podcast.data.model.sync.newrelease.NewReleaseRecord
import fm.welvilin.audio.radio.podcast.data.model.sync.playlistsettings.PlaylistSettingRecord
import fm.welvilin.audio.radio.podcast.data.model.sync.settings.SettingRecord
import fm.welvilin.audio.radio.podcast.data.model.sync.tags.TagRecord
import fm.welvilin.audio.radio.podcast.data.model.sync.topic.FollowedTopicRecord
import io.requery.Persistable
import timber.log.Timber

object RecordFactory {
    /**
     * Ignores its argument; it exists only so InvalidRecord can be returned through the same (Map)
     * -> BaseRecord shape as the real builders.
     */
    private fun getInvalidRecord(map: Map<*, *>): InvalidRecord {
        return InvalidRecord
    }

    // Maps a sync table name to the builder that parses its raw records.
    private fun getRecordBuilder(table: String): (Map<*, *>) -> BaseRecord {
        // Table names must match exactly, and "ep_pl" is the one table routed to
        // buildPlaylistRecord rather than build.
        return when (table) {
            "ch_tag" -> TagRecord.Companion::build
            "ep_his" -> HistoryRecord.Companion::build
            "fav_ep" -> FavoriteRecord.Companion::build
            "fl_tpc" -> FollowedTopicRecord.Companion::build
            "new_ep" -> NewReleaseRecord.Companion::build
            "sub_ch" -> SubscribedChannelRecord.Companion::build
            "usr_se" -> SettingRecord.Companion::build
            "ch_se" -> ChannelSettingRecord.Companion::build
            "ep_pl" -> EpisodeRecord.Companion::buildPlaylistRecord
            "ep_st" -> EpisodeInfoRecord.Companion::build
            "pl_se" -> PlaylistSettingRecord.Companion::build
            "dev_info" -> DeviceRecord.Companion::build
            else -> {
                // Any unrecognised table gets a builder that turns every map into InvalidRecord,
                // so callers never get an exception for an unknown name.
                this::getInvalidRecord
            }
        }
    }

    /**
     * Returns InvalidRecord when data is null or when the builder throws; any Throwable is caught
     * and logged, not rethrown.
     */
    fun createRecord(table: String, data: Map<*, *>?): BaseRecord {
        data?.let {
            try {
                return getRecordBuilder(table)(data)
            } catch (e: Throwable) {
                Timber.w(e, "createRecord error!")
            }
        }
        return InvalidRecord
    }

    /**
     * The first `is` branch that matches the entity's runtime class decides which builder is used.
     */
    fun createRecord(entity: Persistable): BaseRecord {
        entity::class.simpleName
        return when (entity) {
            is Playlist2 -> EpisodeRecord.buildPlaylistRecord(entity)
            is Favorite -> FavoriteRecord.build(entity)
            is EpisodeInfo -> EpisodeInfoRecord.build(entity)
            is NewRelease -> NewReleaseRecord.build(entity)
            is HistoryEntry -> HistoryRecord.build(entity)
            is Tag -> TagRecord.build(entity)
            is ChannelSettings2 -> ChannelSettingRecord.build(entity)
            is SubscribedChannel -> SubscribedChannelRecord.build(entity)
            is Device -> DeviceRecord.build(entity)
            is FollowedTopic -> FollowedTopicRecord.build(entity)
            is Setting -> SettingRecord.build(entity)
            is PlaylistSettings -> PlaylistSettingRecord.build(entity)
            else -> {
                // Entity types not listed above have no record form and become InvalidRecord.
                InvalidRecord
            }
        }
    }

    /**
     * Output can be shorter than items. For example, [validMap, "text", mapThatThrows] gives one
     * record: non-map items are skipped and maps whose builder throws are logged and dropped.
     * Order of the survivors is kept.
     */
    fun createRecordList(table: String, items: List<*>): List<BaseRecord> {
        val list2 = mutableListOf<BaseRecord>()
        // The builder is looked up once and reused for every item, since all items belong to the
        // same table.
        val record = getRecordBuilder(table)
        items.forEach {
            if (it is Map<*, *>) {
                try {
                    list2.add(record(it))
                } catch (e: Throwable) {
                    Timber.w(e, "createRecordList error!")
                }
            }
        }
        return list2
    }
}
