package app.settings.listeners;

/**
 * Shared error consumer; passes failures to NewsletterPresenter.logNewsletterSubSwitchError.
 */
public class ThrowableConsumer2 implements o3.a.i0.g {
    public static final ThrowableConsumer2 instance = new ThrowableConsumer2();

    private ThrowableConsumer2() {}

    @Override public void accept(Object o) throws Exception {
        NewsletterPresenter.logNewsletterSubSwitchError((Throwable) o);
    }
}
