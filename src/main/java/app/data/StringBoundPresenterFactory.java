/*
 * Dagger factory that resolves the String provider on each get call and builds a new
 * StringBoundPresenter from that value.
 */
package app.data;

import javax.inject.Provider;

public final class StringBoundPresenterFactory implements dagger.internal.Factory {

    public final Provider<String> stringProvider;

    public StringBoundPresenterFactory(Provider<String> provider) {
        this.stringProvider = provider;
    }

    @Override
    public Object get() {
        return new StringBoundPresenter(this.stringProvider.get());
    }
}
