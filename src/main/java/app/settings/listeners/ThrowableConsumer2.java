/*
 * Shared error consumer that passes each Throwable to
 * NewsletterPresenter.logNewsletterSubSwitchError, the handler for the newsletter subscription
 * switch.
 */
package app.settings.listeners;

public class ThrowableConsumer2 implements io.reactivex.functions.Consumer {
    public static final ThrowableConsumer2 instance = new ThrowableConsumer2();

    private ThrowableConsumer2() {}

    @Override public void accept(Object o) throws Exception {
        NewsletterPresenter.logNewsletterSubSwitchError((Throwable) o);
    }
}
