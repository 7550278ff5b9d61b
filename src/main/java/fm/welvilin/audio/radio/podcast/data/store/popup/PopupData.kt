package fm.welvilin.audio.radio.podcast.data.store.popup

import fm.welvilin.audio.radio.podcast.data.model.splash.Campaign

/**
 * The discover popup MainActivity shows: its campaign (image, action uri...). A click opens the
 * campaign's actionUri.
 */
class PopupData(val popup: Campaign)
