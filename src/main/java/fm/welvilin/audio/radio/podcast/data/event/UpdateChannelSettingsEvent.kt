package fm.welvilin.audio.radio.podcast.data.event

import app.playback.event.BaseEvent

/**
 * Raised for each channel whose settings row was written. The player reads the per-show
 * playback settings from it: volume is the speed, muted the skip-silence flag, rate the volume
 * boost and pinned the "custom for this show" flag. A null value was not given.
 */
class UpdateChannelSettingsEvent(
        val cid: String,
        sort: Int?,
        lastEid: String?,
        playOrder: Int?,
        filter: Int?,
        pageType: Int?,
        skipPlayed: Int?,
        autoDelete: Int?,
        autoDownloadSaveLimit: Int?,
        pushCount: Int?,
        val volume: Float?,
        val muted: Boolean?,
        skipFirst: Long?,
        val rate: Float?,
        val pinned: Boolean?
) : BaseEvent()
