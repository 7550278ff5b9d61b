/*
 * One shared stateless consumer that prefixes a throwable's message with "timer error : " and
 * passes it to w3.a.a.d_5.b with no format arguments.
 */
package app.meditation.ui;

import app.util.CommonHelpers;
import o3.a.i0.Consumer;

public final class TimerErrorLogger<T> implements Consumer<Throwable> {
    public static final TimerErrorLogger INSTANCE = new TimerErrorLogger();

    @Override // o3.a.i0.Consumer
    public void accept(Throwable th) {
        w3.a.a.d_5.b(CommonHelpers.appendThrowableMessage(th, CommonHelpers.newBuilderString("timer error : ")), new Object[0]);
    }
}
