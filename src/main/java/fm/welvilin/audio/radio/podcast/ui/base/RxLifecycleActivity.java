package fm.welvilin.audio.radio.podcast.ui.base;

import android.os.Bundle;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import audio.lib.base.common.rx.extensions.Preconditions2;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@Metadata(d1 = "\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0003\n\0\n\u0002\u0018\u0002\n\0\b&\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0014J\b\u0010\t\u001a\u00020\u0006H\u0014JV\u0010\n\u001a\u00020\u0006\"\u0004\b\0\u0010\u000b*\b\u0012\u0004\u0012\u0002H\u000b0\f2\u0012\u0010\r\u001a\u000e\u0012\u0004\u0012\u0002H\u000b\u0012\u0004\u0012\u00020\u00060\u000e2\u0016\b\u0002\u0010\u000f\u001a\u0010\u0012\u0004\u0012\u00020\u0010\u0012\u0004\u0012\u00020\u0006\u0018\u00010\u000e2\u0010\b\u0002\u0010\u0011\u001a\n\u0012\u0004\u0012\u00020\u0006\u0018\u00010\u0012H\u0004R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/base/RxLifecycleActivity;", "Lcom/trello/rxlifecycle2/components/support/RxAppCompatActivity;", "()V", "disposables", "Lio/reactivex/disposables/CompositeDisposable;", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "lifecycleSubscribe", "T", "Lio/reactivex/Observable;", "onNext", "Lkotlin/Function1;", "onError", "", "onComplete", "Lkotlin/Function0;", "app_gpRelease"}, mv = {1, 1, 16})
public abstract class RxLifecycleActivity extends RxAppCompatActivity {

    public CompositeDisposable disposables;

    // Default-argument bridge: bit 2 clears onError, bit 4 clears onComplete
    public static void lifecycleSubscribe$default(RxLifecycleActivity activity, Observable observable, Function1 onNext, Function1 onError, Function0 onComplete, int defaultMask, Object superMarker) {
        if(superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lifecycleSubscribe");
        } else {
            if((defaultMask & 2) != 0) {
                onError = null;
            }

            if((defaultMask & 4) != 0) {
                onComplete = null;
            }

            activity.lifecycleSubscribe(observable, onNext, onError, onComplete);
        }
    }

    public final <T> void lifecycleSubscribe(Observable<T> observable, Function1<? super T, Unit> onNext, Function1<? super Throwable, Unit> onError) {
        lifecycleSubscribe(observable, onNext, onError, null);
    }

    public final <T> void lifecycleSubscribe(Observable<T> $this$lifecycleSubscribe, Function1<? super T, Unit> onNext, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        disposables.add(Preconditions2.subscribeWith($this$lifecycleSubscribe, onNext, onError, onComplete));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
