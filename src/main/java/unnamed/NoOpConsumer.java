/*
 * Consumer with three preset instances that accept a GeoConstants value and do nothing else; the
 * cast is their only effect.
 */
package unnamed;

import app.geo.GeoConstants;
import io.reactivex.functions.Consumer;

public final class NoOpConsumer<T> implements Consumer {
    public static final NoOpConsumer NOOP_0 = new NoOpConsumer<>(0);
    public static final NoOpConsumer NOOP_1 = new NoOpConsumer<>(1);
    public static final NoOpConsumer NOOP_2 = new NoOpConsumer<>(2);

    public final int mode;

    public NoOpConsumer(int value) {
        this.mode = value;
    }

    @Override
    public final void accept(Object o) {
        switch (this.mode) {
            case 0: {
                // A value that is not a GeoConstants throws ClassCastException; null passes the
                // cast and the method returns normally.
                GeoConstants value = (GeoConstants) o;
                return;
            }
            case 1: {
                GeoConstants value = (GeoConstants) o;
                return;
            }
            case 2: {
                GeoConstants value = (GeoConstants) o;
                return;
            }
            default:
                // Any mode outside 0 to 2 throws NullPointerException.
                throw null;
        }
    }
}
