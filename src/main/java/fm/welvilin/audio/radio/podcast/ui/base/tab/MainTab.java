package fm.welvilin.audio.radio.podcast.ui.base.tab;

/**
 * A page of the main screen's tabs: a second tap on its tab scrolls it to the top, and the back
 * key leaves the app only while it is at the top.
 */
public interface MainTab {
    void scrollToTop();

    boolean isAtTop();
}
