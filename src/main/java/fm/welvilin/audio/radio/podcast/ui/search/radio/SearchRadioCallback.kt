package fm.welvilin.audio.radio.podcast.ui.search.radio

import fm.welvilin.audio.radio.podcast.ui.radio.RadioBaseAdapter

/** The radio list's callback on the search screen: it runs the radio search again. */
class SearchRadioCallback(private val fragment: SearchRadioFragment) : RadioBaseAdapter.RadioCallback {
    override fun onCallback() {
        fragment.onRefresh()
    }
}
