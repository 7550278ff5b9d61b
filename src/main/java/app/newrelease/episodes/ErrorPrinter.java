/*
 * Shared RxJava error handler that prints each received throwable's stack trace and otherwise
 * ignores it.
 */
package app.newrelease.episodes;

public final class ErrorPrinter<T> implements io.reactivex.functions.Consumer<Throwable> {
     public  final  static  ErrorPrinter      INSTANCE  = new  ErrorPrinter();

            @Override
            public void accept(Throwable t)
            {
                t.printStackTrace();
            }
}
