/*
 * Shared error consumer that forwards each Throwable to NewsletterPresenter.logPushSwitchError,
 * the handler for the push switch.
 */
package app.settings.listeners;

public class ThrowableHandler implements io.reactivex.functions.Consumer {
    public static final ThrowableHandler instance = new ThrowableHandler();

    private ThrowableHandler() {}

    @Override public void accept(Object o) throws Exception {
        NewsletterPresenter.logPushSwitchError((Throwable) o);
    }
}
