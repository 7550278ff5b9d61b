/*
 * Error Consumer with twelve preset instances, ERROR_0 to ERROR_11. Every branch casts its input
 * to Throwable and logs it through Timber at error level. The mode only picks a switch branch and
 * no branch differs in effect, so any instance can stand in for another.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer3<T> implements Consumer {

    /**
     * The instances are created once at class load and hold nothing besides mode, so many streams
     * and threads can share them without synchronization.
     */
    public static final ErrorLogConsumer3 ERROR_0 = new ErrorLogConsumer3<>(0);
    public static final ErrorLogConsumer3 ERROR_1 = new ErrorLogConsumer3<>(1);
    public static final ErrorLogConsumer3 ERROR_2 = new ErrorLogConsumer3<>(2);
    public static final ErrorLogConsumer3 ERROR_3 = new ErrorLogConsumer3<>(3);
    public static final ErrorLogConsumer3 ERROR_4 = new ErrorLogConsumer3<>(4);
    public static final ErrorLogConsumer3 ERROR_5 = new ErrorLogConsumer3<>(5);
    public static final ErrorLogConsumer3 ERROR_6 = new ErrorLogConsumer3<>(6);
    public static final ErrorLogConsumer3 ERROR_7 = new ErrorLogConsumer3<>(7);
    public static final ErrorLogConsumer3 ERROR_8 = new ErrorLogConsumer3<>(8);
    public static final ErrorLogConsumer3 ERROR_9 = new ErrorLogConsumer3<>(9);
    public static final ErrorLogConsumer3 ERROR_10 = new ErrorLogConsumer3<>(10);
    public static final ErrorLogConsumer3 ERROR_11 = new ErrorLogConsumer3<>(11);

    /**
     * Ranges from 0 to 11 for the preset instances; an instance built with any other value throws
     * NullPointerException on every accept.
     */
    public final int mode;

    public ErrorLogConsumer3(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object o) {
        switch (this.mode) {
            case 0: {
                // The cast throws ClassCastException if anything other than a Throwable reaches
                // this consumer, for example when it is used as an onNext handler.
                Throwable it = (Throwable) o;
                // Timber.e with only a throwable logs its stack trace and no extra message.
                timber.log.Timber.e(it);
                break;
            }
            case 1: {
                Throwable it = (Throwable) o;
                timber.log.Timber.e(it);
                break;
            }
            case 2: {
                Throwable it2 = (Throwable) o;
                timber.log.Timber.e(it2);
                break;
            }
            case 3: {
                Throwable it = (Throwable) o;
                timber.log.Timber.e(it);
                break;
            }
            case 4: {
                Throwable it3 = (Throwable) o;
                timber.log.Timber.e(it3);
                break;
            }
            case 5: {
                Throwable it4 = (Throwable) o;
                timber.log.Timber.e(it4);
                break;
            }
            case 6: {
                Throwable it5 = (Throwable) o;
                timber.log.Timber.e(it5);
                break;
            }
            case 7: {
                Throwable it = (Throwable) o;
                timber.log.Timber.e(it);
                break;
            }
            case 8: {
                Throwable it6 = (Throwable) o;
                timber.log.Timber.e(it6);
                break;
            }
            case 9: {
                Throwable it7 = (Throwable) o;
                timber.log.Timber.e(it7);
                break;
            }
            case 10: {
                Throwable it8 = (Throwable) o;
                timber.log.Timber.e(it8);
                break;
            }
            case 11: {
                Throwable it = (Throwable) o;
                timber.log.Timber.e(it);
                break;
            }
            default:
                // Reached only by instances built with a mode outside 0 to 11.
                throw null;
        }
    }
}
