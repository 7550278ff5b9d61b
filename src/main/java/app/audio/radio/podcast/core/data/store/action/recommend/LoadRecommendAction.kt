package app.audio.radio.podcast.core.data.store.action.recommend

import app.recommend.channel.ChannelRecommendLoader
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager

/**
 * Loads the recommended channels of a page into the store (the Discover tab's refresh):
 * forceRefresh asks the server even when the stored recommendations are less than a day old.
 */
class LoadRecommendAction(
        dataManager: DataManager,
        preferencesManager: PreferencesManager,
        forceRefresh: Boolean,
        page: Int) : ChannelRecommendLoader.RecommendFetcher(dataManager, preferencesManager, forceRefresh, page)
