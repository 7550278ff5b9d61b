package fm.welvilin.audio.radio.podcast.ui.base;

/**
 * The base of the screens' presenters; V is the view a presenter serves. Its subclasses keep their
 * own state (NewsletterPresenter: a DataManager and its disposables).
 */
public class BasePresenter<V> {
    public BasePresenter() {
    }
}
