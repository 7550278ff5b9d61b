/*
 * Error consumer that prints a Throwable's stack trace to standard error. Kinds 0 and 1 behave the
 * same, and any other kind throws NullPointerException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class StackTracePrintConsumer<T> implements Consumer {
    public static final StackTracePrintConsumer stackTracePrinter = new StackTracePrintConsumer<>(0);
    public static final StackTracePrintConsumer stackTracePrinterAlt = new StackTracePrintConsumer<>(1);

    public StackTracePrintConsumer(int kind) {
        this.kind = kind;
    }

    public final int kind;
    @Override
    public final void accept(Object t) {
        switch (kind){
            case 0:
            case 1:

                ((Throwable)t).printStackTrace();
                break;
            default: throw null;
        }
    }
}
