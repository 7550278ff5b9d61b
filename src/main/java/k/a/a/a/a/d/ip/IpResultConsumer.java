/*
 * doOnNext side effect for observerGoogleIp. It keeps the queried name, throws on a null Answer
 * and otherwise leaves the item untouched.
 */
package k.a.a.a.a.d.ip;

import fm.welvilin.net.ip.Answer;

import io.reactivex.functions.Consumer;

public final class IpResultConsumer<T> implements Consumer
{
    public final String $name;

    @Override
    public void accept(final Object o) {
        if ((Answer)o == null) {
            throw null;
        }
    }

    public IpResultConsumer(final String $name) {
        this.$name = $name;
    }
}
