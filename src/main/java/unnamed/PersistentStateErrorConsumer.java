/*
 * RxJava error consumers, in seven shared instances that hold no state, that log a received
 * Throwable through Timber at error level. Six of the kinds log the throwable alone. Kind 5 also
 * attaches the message "observePersistentState", so only its reports carry a label. The received
 * value must be a Throwable, or the cast throws before anything is logged.
 */
package unnamed;

public final class PersistentStateErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public static final PersistentStateErrorConsumer FIRST = new PersistentStateErrorConsumer(0);
    public static final PersistentStateErrorConsumer SECOND = new PersistentStateErrorConsumer(1);
    public static final PersistentStateErrorConsumer THIRD = new PersistentStateErrorConsumer(2);
    public static final PersistentStateErrorConsumer FOURTH = new PersistentStateErrorConsumer(3);
    public static final PersistentStateErrorConsumer FIFTH = new PersistentStateErrorConsumer(4);
    public static final PersistentStateErrorConsumer SIXTH = new PersistentStateErrorConsumer(5);
    public static final PersistentStateErrorConsumer SEVENTH = new PersistentStateErrorConsumer(6);
    /**
     * Set once at construction. Values 0 to 6 match the shared instances, and any other value
     * throws NullPointerException from the default branch on the first call.
     */
    public final int kind;

    public PersistentStateErrorConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable throwable = (Throwable) obj;
                timber.log.Timber.e(throwable);
                return;
            case 1:
                Throwable throwable2 = (Throwable) obj;
                timber.log.Timber.e(throwable2);
                return;
            case 2:
                Throwable throwable3 = (Throwable) obj;
                timber.log.Timber.e(throwable3);
                return;
            case 3:
                Throwable throwable4 = (Throwable) obj;
                timber.log.Timber.e(throwable4);
                return;
            case 4:
                Throwable throwable5 = (Throwable) obj;
                timber.log.Timber.e(throwable5);
                return;
            case 5:
                Throwable throwable6 = (Throwable) obj;
                // An empty argument array is passed because the message has no format
                // placeholders.
                Object[] objArr = new Object[0];
                timber.log.Timber.e(throwable6, "observePersistentState", objArr);
                return;
            case 6:
                Throwable throwable7 = (Throwable) obj;
                timber.log.Timber.e(throwable7);
                return;
            default:
                throw null;
        }
    }
}
