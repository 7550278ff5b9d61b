package fm.welvilin.live.data.model.log

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.live.model.data.utils.LiveJournal

/** The journal of replay uploads, a file at [path] like the live journal. */
class UploadJournal(val settings: PreferencesManager, path: String) : LiveJournal(null, path)
