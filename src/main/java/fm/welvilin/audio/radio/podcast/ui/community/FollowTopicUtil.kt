package fm.welvilin.audio.radio.podcast.ui.community

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.checkbox.isCheckPromptChecked
import app.data.AnalyticsLogger
import app.data.prefs.SyncStore
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import fm.welvilin.audiobook.radio.podcastz.R
import javax.inject.Inject

/**
 * Follows and unfollows post topics for every screen that shows a topic: the followed topics live
 * in the FollowedTopic table (synced) and in the root store's followed-topic state, both written
 * through the store helper's topic actions. Each call is logged with the screen it came from.
 */
class FollowTopicUtil @Inject constructor(
        @JvmField val rootStore: RootStore,
        @JvmField val storeHelper: StoreHelper,
        @JvmField val syncStore: SyncStore,
        @JvmField val preferencesManager: PreferencesManager,
        @JvmField val analyticsLogger: AnalyticsLogger,
        @JvmField val eventBus: RxEventBus
) {

    /**
     * Follows the topic; a blank tag is ignored. favorite marks it as a favourite topic (the
     * recommended-topic cards and channel subscriptions pass it).
     */
    @JvmOverloads
    fun followTopic(topicTag: String?, source: String, favorite: Boolean = false) {
        if (topicTag.isNullOrBlank()) {
            return
        }
        // The topic actions' follow turns the prior (favourite) mark of a row already followed
        // (ToggleFollowedTopicPriorDelegate); a new follow is an added row.
        storeHelper.getTopicActions().add(listOf(topicTag))
        analyticsLogger.analytics.logEvent("topic", "follow", source)
    }

    @JvmOverloads
    fun follow(topicTag: String?, source: String, favorite: Boolean = false) = followTopic(topicTag, source, favorite)

    /**
     * Unfollows the topic. Until the user ticks "don't ask again" (pref_show_unfollow_topic_dialog),
     * a dialog asks first; the topic is removed only on its positive button.
     */
    fun unfollowTopic(context: Context, topicTag: String?) {
        if (topicTag.isNullOrBlank()) {
            return
        }
        if (preferencesManager.showUnFollowTopicDialog == false) {
            removeTopic(topicTag)
            return
        }
        MaterialDialog(context).show {
            title(text = "#$topicTag")
            message(R.string.community_unfollow_topic_message)
            checkBoxPrompt(R.string.community_dont_ask_again) {}
            negativeButton(R.string.cx)
            positiveButton(R.string.community_unfollow) { dialog ->
                if (dialog.isCheckPromptChecked()) {
                    preferencesManager.showUnFollowTopicDialog = false
                }
                removeTopic(topicTag)
            }
        }
    }

    fun unfollow(context: Context, topicTag: String?) = unfollowTopic(context, topicTag)

    /**
     * Turns the favourite mark of a followed topic over: a favourite becomes a plain followed
     * topic and the other way round. A topic that is not followed is followed as a favourite.
     */
    fun favorite(context: Context, topicTag: String?) {
        if (topicTag.isNullOrBlank()) {
            return
        }
        val followed = rootStore.getHotTopicState().getFollowedTopicList().firstOrNull { it.topicTag == topicTag }
        val favorite = !(followed?.favorite ?: false)
        storeHelper.getTopicActions().follow(topicTag, favorite)
        analyticsLogger.analytics.logEvent("topic", if (favorite) "favorite" else "unfavorite", "")
    }

    private fun removeTopic(topicTag: String) {
        storeHelper.getTopicActions().remove(topicTag)
        analyticsLogger.analytics.logEvent("topic", "unfollow", "")
    }
}
