/*
 * Helpers for subscribing to download streams and for locating the download folder.
 * downloadSubscribe first fills in default callbacks chosen by a bit mask, then checks that all
 * five arguments are non-null. It wraps the Kotlin functions as RxJava consumers and an action
 * inside a LambdaObserver, and subscribes that observer through an AutoDisposeObserver constructed
 * with 120000. The folder path is built from the external storage root plus a fixed app name.
 */
package download.lambda;

import android.os.Environment;
import android.os.Handler;

import fm.welvilin.download.AutoDisposeObserver;
import fm.welvilin.download.local.DownloadExtKtDownloadSubscribe1;
import fm.welvilin.download.local.DownloadExtKtDownloadSubscribe2;
import fm.welvilin.download.local.DownloadExtKtDownloadSubscribe3;

import io.reactivex.internal.observers.LambdaObserver;

import java.io.File;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadExtKt {

    static {
        // Runs at class load, on whichever thread loads the class first: the handler is the main thread's.
        new Handler(android.os.Looper.getMainLooper());
    }

    // Bits 2, 4 and 8 of defaults select the default onError, onComplete and onSubscribe handlers
    public static void downloadSubscribe(Observable source,
                                         Function1 onNext,
                                         Function1 onError,
                                         kotlin.jvm.functions.Function0 onComplete,
                                         Function1 onSubscribe,
                                         int defaults) {
        // Example: defaults = 6 (2 | 4) replaces onError and onComplete with the defaults and
        // keeps the onSubscribe that was passed in. Bit 1 is never read, so onNext always comes
        // from the caller.
        if ((defaults & 2) != 0) {
            onError = DownloadExtKtDownloadSubscribe1.INSTANCE;
        }
        if ((defaults & 4) != 0) {
            onComplete = DownloadExtKtDownloadSubscribe2.INSTANCE;
        }
        if ((defaults & 8) != 0) {
            onSubscribe = DownloadExtKtDownloadSubscribe3.INSTANCE;
        }
        // These null checks run after the defaults are applied, so a null handler is accepted
        // whenever its bit is set.
        Intrinsics.checkParameterIsNotNull(source, "$this$downloadSubscribe");
        Intrinsics.checkParameterIsNotNull(onNext, "onNext");
        Intrinsics.checkParameterIsNotNull(onError, "onError");
        Intrinsics.checkParameterIsNotNull(onComplete, "onComplete");
        Intrinsics.checkParameterIsNotNull(onSubscribe, "onSubscribe");
        LambdaObserver observer = new LambdaObserver<>(new LambdaConsumer(onNext), new LambdaConsumer(onError), new CompletableAction(onComplete), new LambdaConsumer(onSubscribe));
        source.subscribe(new AutoDisposeObserver<>(120000L, observer));
    }

    public static final String getAppName() {
        // Fixed name, the same string used as the last path segment in getDownloadPath.
        return "MediaApp";
    }

    /**
     * The result is the external storage root, a separator, then MediaApp; for example, root
     * /sdcard gives /sdcard/MediaApp. The check throws if the storage directory is null.
     */
    public static final String getDownloadPath() {
        File storageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkExpressionValueIsNotNull(storageDirectory, "Environment.getExternalStorageDirectory()");
        String storagePath = storageDirectory.getAbsolutePath() + File.separator;
        return storagePath + "MediaApp";
    }
}
