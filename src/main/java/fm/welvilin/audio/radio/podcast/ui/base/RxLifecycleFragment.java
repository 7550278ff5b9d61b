package fm.welvilin.audio.radio.podcast.ui.base;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.trello.rxlifecycle3.components.support.RxFragment;

import audio.lib.base.common.rx.extensions.Preconditions2;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@Metadata(d1 = "\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0003\n\0\n\u0002\u0018\u0002\n\0\b&\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0016J\b\u0010\t\u001a\u00020\u0006H\u0016J.\u0010\n\u001a\u00020\u0006\"\u0004\b\0\u0010\u000b*\n\u0012\u0006\b\u0001\u0012\u0002H\u000b0\f2\u0012\u0010\r\u001a\u000e\u0012\u0004\u0012\u0002H\u000b\u0012\u0004\u0012\u00020\u00060\u000eH\u0004J(\u0010\n\u001a\u00020\u0006\"\u0004\b\0\u0010\u000b*\n\u0012\u0006\b\u0001\u0012\u0002H\u000b0\f2\f\u0010\u000f\u001a\b\u0012\u0004\u0012\u0002H\u000b0\u0010H\u0004JV\u0010\u0011\u001a\u00020\u0006\"\u0004\b\0\u0010\u000b*\b\u0012\u0004\u0012\u0002H\u000b0\u00122\u0012\u0010\u0013\u001a\u000e\u0012\u0004\u0012\u0002H\u000b\u0012\u0004\u0012\u00020\u00060\u000e2\u0016\b\u0002\u0010\u0014\u001a\u0010\u0012\u0004\u0012\u00020\u0015\u0012\u0004\u0012\u00020\u0006\u0018\u00010\u000e2\u0010\b\u0002\u0010\u0016\u001a\n\u0012\u0004\u0012\u00020\u0006\u0018\u00010\u0017H\u0004R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0018", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/base/RxLifecycleFragment;",
		"Lcom/trello/rxlifecycle2/components/support/RxFragment;", "()V", "disposables",
		"Lio/reactivex/disposables/CompositeDisposable;", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;",
		"onDestroy", "lifecycleObserve", "T", "Landroidx/lifecycle/LiveData;", "onChanged", "Lkotlin/Function1;",
		"observer", "Landroidx/lifecycle/Observer;", "lifecycleSubscribe", "Lio/reactivex/Observable;", "onNext",
		"onError", "", "onComplete", "Lkotlin/Function0;", "app_gpRelease"}, mv = {1, 1, 16})
public abstract class RxLifecycleFragment extends RxFragment {
	public CompositeDisposable disposables;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.disposables = new CompositeDisposable();
	}

	@Override
	public void onDestroy() {
		this.disposables.dispose();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		onViewDestroyed();
	}

	public void onViewDestroyed() {
	}

	public final <T> void lifecycleObserve(LiveData<? extends T> liveData, Function1<? super T, Unit> onChanged) {
		liveData.observe(getViewLifecycleOwner(), new OnChangedObserver<>(onChanged));
	}

	public final <T> void lifecycleSubscribe(Observable<T> observable, Function1<? super T, Unit> onNext, Function1<? super Throwable, Unit> onError) {
		this.disposables.add(Preconditions2.subscribeWith(observable, onNext, onError, null));
	}

	// Default-argument bridge: bit 2 drops onError, bit 4 drops onComplete.
	public static void lifecycleSubscribe$default(RxLifecycleFragment fragment, Observable observable, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object handler) {
		if (handler != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lifecycleSubscribe");
		} else {
			if ((mask & 2) != 0) {
				onError = null;
			}

			if ((mask & 4) != 0) {
				onComplete = null;
			}

			fragment.disposables.add(Preconditions2.subscribeWith(observable, onNext, onError, onComplete));
		}
	}
}
