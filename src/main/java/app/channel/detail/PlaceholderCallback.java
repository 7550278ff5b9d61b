package app.channel.detail;

/**
 * The shared header of the channel page: the pages report their scrolls (the class of the page
 * that scrolled, the height and the change), and resetHeader moves every page and the header back
 * to the top.
 */
public interface PlaceholderCallback {

    void resetHeader();

    void onScroll(Class c, int totalHeight, int dy);
}
