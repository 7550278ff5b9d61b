package fm.welvilin.live.ui.room.listener

import fm.welvilin.live.model.data.gift.GiftList

/**
 * Holds no state; reads and writes go straight to fragment.mGiftList.
 */
internal class GiftListRef(private val fragment: RoomFragment) {
    var value: GiftList
        get() = fragment.mGiftList
        set(value) {
            fragment.mGiftList = value
        }
}
