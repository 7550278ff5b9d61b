/*
 * Shows short toasts through one shared Toast and allows at most one every two seconds. Each show
 * method calls prepareToast on the caller's thread. That call cancels the old toast, then reuses
 * or rebuilds it, and returns whether showing is allowed. The resulting Boolean goes through an
 * RxJava chain subscribed on the Android main thread. There a shower consumer sets the text, and
 * the position if given, and shows the toast only when the Boolean is true. Helper methods place a
 * toast near a view using root-relative or screen coordinates.
 */
package app.toast;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import app.lifecycle.ComponentLocator;

import fm.welvilin.audiobook.radio.podcastz.R;

import io.reactivex.Observable;

public class ToastUtils {
    /**
     * The shared toast is assigned only by prepareToast. A true result from prepareToast
     * guarantees it is non-null, and the IfEnabled methods rely on that.
     */
    public static Toast toast;
    /**
     * Wall-clock millis of the last allowed prepareToast. The initial value cannot block the first
     * call, because the throttle also requires an existing toast.
     */
    public static long lastToastTime;

    static {
        lastToastTime = System.currentTimeMillis();
    }

    public static int getAbsoluteLeft(View myView) {
        // Returns 0 for a null or parentless view. Otherwise it adds getLeft at each level up to
        // the root view's direct child. For example, left 10 inside a parent at 20 that sits
        // directly under the root gives 30.
        if (myView == null || myView.getParent() == null) {
            return 0;
        }
        if ((View) myView.getParent() == myView.getRootView()) {
            return myView.getLeft();
        }
        return myView.getLeft() + getAbsoluteLeft((View) myView.getParent());
    }

    /**
     * Same walk as getAbsoluteLeft, but using getTop.
     */
    public static int getAbsoluteTop(View myView) {
        if (myView == null || myView.getParent() == null) {
            return 0;
        }
        if ((View) myView.getParent() == myView.getRootView()) {
            return myView.getTop();
        }
        return myView.getTop() + getAbsoluteTop((View) myView.getParent());
    }

    /** The short form that the screens call: a text toast. */
    public static void show(CharSequence text) {
        showToastText(text);
    }

    /** The short form that the screens call: a string resource toast. */
    public static void show(int resId) {
        showToastResource(resId);
    }

    @SuppressLint("CheckResult")
    public static void showToastResource(int i) {
        // prepareToast is evaluated here, before subscription. A false result reaches the shower,
        // which then shows nothing.
        Observable.just(Boolean.valueOf(prepareToast())).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new ToastResourceShower(i)).subscribe(ToastVisibilityReporter.INSTANCE, ToastErrorReporter.INSTANCE);
    }

    @SuppressLint("CheckResult")
    public static void showToastText(CharSequence text) {
        Observable.just(Boolean.valueOf(prepareToast())).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new ToastTextShower(text)).subscribe(ToastStateLogger.INSTANCE, ToastThrowableLogger.INSTANCE);
    }

    public static void showToastAboveView(View source, String content) {
        // These coordinates are relative to the root view. x moves left by dimen gw and y moves
        // down by dimen fr.
        int[] iArr = {getAbsoluteLeft(source), getAbsoluteTop(source)};
        source.getWidth();
        // 8388659 = START | TOP
        showToastAtGravity(content, 8388659, iArr[0] - source.getResources().getDimensionPixelSize(R.dimen.gw), iArr[1] + source.getResources().getDimensionPixelSize(R.dimen.fr));
    }

    public static void showToastBelowView(View source, String text) {
        int[] iArr = new int[2];
        // Unlike showToastAboveView, this takes screen coordinates, then applies the same gw and
        // fr offsets.
        source.getLocationOnScreen(iArr);
        source.getWidth();
        showToastAtGravity(text, 8388659, iArr[0] - source.getResources().getDimensionPixelSize(R.dimen.gw), iArr[1] + source.getResources().getDimensionPixelSize(R.dimen.fr));
    }

    @SuppressLint("CheckResult")
    public static void showToastAtGravity(CharSequence text, int gravity, int xOffset, int yOffset) {
        Observable.just(Boolean.valueOf(prepareToast())).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new ToastGravityShower(text, gravity, xOffset, yOffset)).subscribe(ToastVisibilityLogger.INSTANCE, ToastErrorLogger.INSTANCE);
    }

    public static void showResourceToastIfEnabled(int i, Boolean showToast) throws Exception {
        if (showToast.booleanValue()) {
            toast.setText(i);
            toast.show();
        }
    }

    public static void showToastAtGravityIfEnabled(CharSequence text, int gravity, int xOffset, int yOffset, Boolean showToast) throws Exception {
        if (showToast.booleanValue()) {
            toast.setText(text);
            // The gravity stays on the shared toast until the next allowed prepareToast, which
            // rebuilds the toast unless its gravity is 80.
            toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        }
    }

    public static void showToastTextIfEnabled(CharSequence text, Boolean showToast) throws Exception {
        if (showToast.booleanValue()) {
            toast.setText(text);
            toast.show();
        }
    }

    public static void logToastState(Boolean showToast) throws Exception {
        // Message is built but never logged
        String message = "show toast = " + showToast;
    }

    public static void logToastVisibility(Boolean showToast) throws Exception {
        String message = "show toast = " + showToast;
    }

    public static void logToastStatus(Boolean showToast) throws Exception {
        String message = "show toast = " + showToast;
    }

    public static void logToastError(Throwable th) throws Exception {
        th.getMessage();
    }

    public static void logToastFailure(Throwable th) throws Exception {
        th.getMessage();
    }

    public static void logToastThrowable(Throwable th) throws Exception {
        th.getMessage();
    }

    public static boolean prepareToast() {
        if (ComponentLocator.app == null) {
            return false;
        }
        // A call within 2000 ms of the last allowed one is refused, not queued. For example, with
        // the last call at 10000, a call at 11500 is refused and one at 12100 is allowed.
        if (toast != null && System.currentTimeMillis() - lastToastTime < 2000) {
            return false;
        }
        Toast toast2 = toast;
        if (toast2 != null) {
            // The old toast is cancelled and reused only when its gravity is 80; otherwise a new
            // empty toast replaces it.
            toast2.cancel();
            if (toast.getGravity() != 80) {
                toast = Toast.makeText(ComponentLocator.app, "", 0);
            }
        } else {
            toast = Toast.makeText(ComponentLocator.app, "", 0);
        }
        // Only allowed calls move the timestamp, so refused calls do not lengthen the wait.
        lastToastTime = System.currentTimeMillis();
        return true;
    }

    /** show(text) under the name the Kotlin screens call. */
    public static void showToast(CharSequence text) {
        show(text);
    }

    /** A view's tooltip on a long press: the text shown below it. */
    public static void showTooltip(View source, String text) {
        showToastBelowView(source, text);
    }
}
