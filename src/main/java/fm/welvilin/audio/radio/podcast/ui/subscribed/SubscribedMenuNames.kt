package fm.welvilin.audio.radio.podcast.ui.subscribed

import app.recommend.channel.SubscribedChannelAction
import app.tags.store.ChannelRecord

/** The cids of the saved tag selection (tag names joined by ","), every tag's cids together. */
fun ChannelRecord.splitTags(tags: String): Set<String> =
        tags.split(",").filter { it.isNotEmpty() }.flatMapTo(LinkedHashSet()) { getCidsForTag(it) }

/** The Subscribed tab's clean-up: the new-episode marks of the listed channels are cleared. */
fun SubscribedChannelAction.SubscribedStatusHelper.setCids(cids: Collection<String>) = clearNewEidsByCids(cids)
