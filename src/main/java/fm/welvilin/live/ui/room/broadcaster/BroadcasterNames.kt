package fm.welvilin.live.ui.room.broadcaster

import fm.welvilin.live.model.data.info.LiveUserInfo

/** The caller in a call-list row, as the broadcaster screen calls it. */
val VoiceCallListAdapter.CallListItem.info: LiveUserInfo
    get() = userInfo
