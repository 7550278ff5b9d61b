/*
 * Shared stateless error consumer that casts the received item to Throwable and passes it to the
 * static AppLifecycle.logCountryError.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class CountryErrorConsumer implements Consumer {
    public static final CountryErrorConsumer INSTANCE = new CountryErrorConsumer();

    private CountryErrorConsumer() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        AppLifecycle.logCountryError((Throwable) o);
    }
}
