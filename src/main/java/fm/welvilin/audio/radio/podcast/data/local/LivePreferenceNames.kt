package fm.welvilin.audio.radio.podcast.data.local

/** The live screens' names for the live preferences. */
var PreferencesManager.autoRecord: Boolean?
    get() = isLiveAutoRecord
    set(value) {
        isLiveAutoRecord = value
    }

/** "suid,tag,tag…": the voice tags the user last set, with the user they belong to. */
var PreferencesManager.liveVoiceTagsUser: String?
    get() = liveVoiceTag
    set(value) {
        liveVoiceTag = value
    }
