/*
 * Side-effect step that unboxes the Boolean delete result and discards it, passing the item on
 * unchanged to the next map.
 */
package k.a.a.a.a.b.a.holiday;

public final class IgnoreBooleanConsumer implements io.reactivex.functions.Consumer {
    public static final IgnoreBooleanConsumer INSTANCE = new IgnoreBooleanConsumer();

    private IgnoreBooleanConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ((Boolean) obj).booleanValue();
    }
}
