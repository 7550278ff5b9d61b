package fm.welvilin.live.ui.personal

/** The profile's podcasts tab lists the user's channels with the channel-list adapter. */
typealias LivePersonalPodcastsAdapter = PodcastListAdapter
