package fm.welvilin.live.ui.personal

/** Where an app bar stands, as AppBarStateChangeListener reports it. */
enum class State {
    IDLE, EXPANDED, COLLAPSED, CONTENT_COLLAPSED
}
