package fm.welvilin.audio.radio.podcast.ui.iap;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.OnClick;


import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.iap.PromoCodeInfo;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.ui.base.BaseDialogFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.HashMap;

import javax.inject.Inject;

import app.data.AnalyticsLogger;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import app.iap.callbacks.ChannelResultPairer;
import app.deeplink.AppUtils;
import app.deeplink.DeepLinkRouter;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.text.StringsKt;

@Metadata(d1 = "\0V\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0018\u001a\u00020\u00112\u0006\u0010\u0019\u001a\u00020\u001aH\u0014J\b\u0010\u001b\u001a\u00020\u001cH\u0014J\u0012\u0010\u001d\u001a\u00020\u00112\b\u0010\u001e\u001a\u0004\u0018\u00010\u001fH\u0016J\u0010\u0010 \u001a\u00020\u00112\u0006\u0010!\u001a\u00020\"H\u0007J\u001a\u0010#\u001a\u00020\u00112\u0006\u0010$\u001a\u00020\"2\b\u0010\u001e\u001a\u0004\u0018\u00010\u001fH\u0016JB\u0010%\u001a\u00020\u00112:\u0010\t\u001a6\u0012\u0015\u0012\u0013\u0018\u00010\u000b\u00a2\u0006\f\b\f\u0012\b\b\r\u0012\u0004\b\b(\u000e\u0012\u0013\u0012\u00110\u000f\u00a2\u0006\f\b\f\u0012\b\b\r\u0012\u0004\b\b(\u0010\u0012\u0004\u0012\u00020\u0011\u0018\u00010\nR\u001e\u0010\u0003\u001a\u00020\u00048\0@\0X\u0081.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bRB\u0010\t\u001a6\u0012\u0015\u0012\u0013\u0018\u00010\u000b\u00a2\u0006\f\b\f\u0012\b\b\r\u0012\u0004\b\b(\u000e\u0012\u0013\u0012\u00110\u000f\u00a2\u0006\f\b\f\u0012\b\b\r\u0012\u0004\b\b(\u0010\u0012\u0004\u0012\u00020\u0011\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001e\u0010\u0012\u001a\u00020\u00138\0@\0X\u0081.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017\u00a8\u0006&", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/iap/PromoCodeDialog;", "Lfm/welvilin/audio/radio/podcast/ui/base/BaseDialogFragment;", "()V", "mDataManager", "Lfm/welvilin/audio/radio/podcast/data/DataManager;", "getMDataManager$app_gpRelease", "()Lfm/welvilin/audio/radio/podcast/data/DataManager;", "setMDataManager$app_gpRelease", "(Lfm/welvilin/audio/radio/podcast/data/DataManager;)V", "mOnSuccessListener", "Lkotlin/Function2;", "Lfm/welvilin/audio/radio/podcast/data/model/Channel;", "Lkotlin/ParameterName;", "name", "channel", "Lfm/welvilin/audio/radio/podcast/data/iap/PromoCodeInfo;", "premoCode", "", "mSchemePathFilter", "Lfm/welvilin/audio/radio/podcast/ui/util/router/SchemePathFilter;", "getMSchemePathFilter$app_gpRelease", "()Lfm/welvilin/audio/radio/podcast/ui/util/router/SchemePathFilter;", "setMSchemePathFilter$app_gpRelease", "(Lfm/welvilin/audio/radio/podcast/ui/util/router/SchemePathFilter;)V", "injectFragment", "component", "Lfm/welvilin/audio/radio/podcast/injection/component/FragmentComponent;", "layoutResId", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onViewClicked", "v", "Landroid/view/View;", "onViewCreated", "view", "setOnSuccessListener", "app_gpRelease"}, mv = {1, 1, 16})
public final class PromoCodeDialog extends BaseDialogFragment {
    public HashMap _$_findViewCache;
    @Inject
    public DataManager mDataManager;
    @Inject
    public DeepLinkRouter mSchemePathFilter;

    public Function2<? super Channel, ? super PromoCodeInfo, Unit> mOnSuccessListener;

    public Function2<? super Channel, ? super PromoCodeInfo, Unit> getOnSuccessListener() {
        return mOnSuccessListener;
    }

    public void setOnSuccessListener(Function2<? super Channel, ? super PromoCodeInfo, Unit> listener) {
        mOnSuccessListener = listener;
    }

    /** Turns a verified promo code into the channel it unlocks, or finishes early. */
    final class VerifyResultMapper implements Function {

        @Override
        public Object apply(Object o) {
            Result result = (Result) o;
            Intrinsics.checkParameterIsNotNull(result, "result");
            Observable observable;
            if (result.code != 0) {
                ((FrameLayout) PromoCodeDialog.this._$_findCachedViewById(R$id.progress_layout)).setVisibility(8);
                TextView textView = (TextView) PromoCodeDialog.this._$_findCachedViewById(R$id.err_hint);
                Intrinsics.checkExpressionValueIsNotNull(textView, "err_hint");
                textView.setVisibility(0);
                switch (result.code) {
                    case -6:
                        ((TextView) PromoCodeDialog.this._$_findCachedViewById(R$id.err_hint)).setText(R.string.a80);
                        break;
                    case -5:
                        ((TextView) PromoCodeDialog.this._$_findCachedViewById(R$id.err_hint)).setText(R.string.a7y);
                        break;
                    case -4:
                        ((TextView) PromoCodeDialog.this._$_findCachedViewById(R$id.err_hint)).setText(R.string.a7z);
                        break;
                    default:
                        ((TextView) PromoCodeDialog.this._$_findCachedViewById(R$id.err_hint)).setText(R.string.a81);
                        break;
                }
                observable = Observable.empty();
            } else {
                if (!TextUtils.isEmpty(((PromoCodeInfo) result.data).productUri)) {
                    String str = ((PromoCodeInfo) result.data).productUri;
                    Intrinsics.checkExpressionValueIsNotNull((Object) str, "result.data.productUri");
                    if (StringsKt.startsWith(str, "/h5/premium", false)) {
                        DeepLinkRouter schemePathFilter = PromoCodeDialog.this.mSchemePathFilter;
                        if (schemePathFilter != null) {
                            schemePathFilter.handleLink(((PromoCodeInfo) result.data).productUri, "", "");
                            PromoCodeDialog.this.dismiss();
                            return Observable.empty();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mSchemePathFilter");
                            throw null;
                        }
                    }
                }
                Object data = result.data;
                Intrinsics.checkExpressionValueIsNotNull(data, "result.data");
                if (((PromoCodeInfo) data).isValid()) {
                    Function2<? super Channel, ? super PromoCodeInfo, Unit> listener = PromoCodeDialog.this.mOnSuccessListener;
                    if (listener != null) {
                        Object data1 = result.data;
                        Intrinsics.checkExpressionValueIsNotNull(data1, "result.data");
                        Unit unit = (Unit) ((Function2) listener).invoke(null, data1);
                    }
                    PromoCodeDialog.this.dismiss();
                    observable = Observable.empty();
                } else {
                    DataManager dataManager = PromoCodeDialog.this.mDataManager;
                    if (dataManager != null) {
                        Object data1 = result.data;
                        Intrinsics.checkExpressionValueIsNotNull(data1, "result.data");
                        PromoCodeInfo promoCodeInfo = (PromoCodeInfo) data1;
                        String replace = promoCodeInfo.isValid() ? "" : promoCodeInfo.internalProductId.replace("cb.ch.", "");
                        observable = dataManager.welvilinApi.getChannel(replace, "").subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new ChannelResultPairer<>(result));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mDataManager");
                        throw null;
                    }
                }
            }
            return observable;
        }
    }

    final class VerifySuccessConsumer implements Consumer {

        @Override
        public void accept(Object o) throws Exception {
            Pair pair = (Pair) o;
            Result first = (Result) pair.first;
            if (first.code != 0) {
                throw new Exception("result.code:" + ((Result) pair.first).code);
            }
            Function2<? super Channel, ? super PromoCodeInfo, Unit> listener = PromoCodeDialog.this.mOnSuccessListener;
            if (listener != null) {
                Object data = first.data;
                Object obj = pair.second;
                Intrinsics.checkExpressionValueIsNotNull(obj, "result.second");
                Unit unit = (Unit) ((Function2) listener).invoke(data, obj);
            }
            pair.toString();
            PromoCodeDialog.this.dismiss();
        }
    }

    final class VerifyErrorConsumer implements Consumer {

        @Override
        public void accept(Object o) {
            Throwable th = (Throwable) o;
            ((FrameLayout) PromoCodeDialog.this._$_findCachedViewById(R$id.progress_layout)).setVisibility(8);
            TextView textView = (TextView) PromoCodeDialog.this._$_findCachedViewById(R$id.err_hint);
            Intrinsics.checkExpressionValueIsNotNull(textView, "err_hint");
            textView.setVisibility(0);
        }
    }

    final class InputWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
            Intrinsics.checkParameterIsNotNull(editable, "s");
            if (editable.length() > 0) {
                TextView textView = (TextView) PromoCodeDialog.this._$_findCachedViewById(R$id.err_hint);
                Intrinsics.checkExpressionValueIsNotNull(textView, "err_hint");
                textView.setVisibility(8);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            Intrinsics.checkParameterIsNotNull(charSequence, "s");
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            Intrinsics.checkParameterIsNotNull(charSequence, "s");
        }
    }

    @Override
    public void injectFragment(FragmentComponent component) {
        Intrinsics.checkParameterIsNotNull(component, "component");
        component.inject(this);
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int layoutResId() {
        return R.layout.eq;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(2, AppUtils.getThemeResourceId(getContext(), R.attr.e8));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((AppCompatEditText) _$_findCachedViewById(R$id.input)).addTextChangedListener(new InputWatcher());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @OnClick({2131297820, 2131297759})
    public final void onViewClicked(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        if (view.getId() == R$id.redeem) {
            AppCompatEditText appCompatEditText = (AppCompatEditText) _$_findCachedViewById(R$id.input);
            if (appCompatEditText != null) {
                String valueOf = String.valueOf(appCompatEditText.getText());
                if (!TextUtils.isEmpty(valueOf)) {
                    FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R$id.progress_layout);
                    Intrinsics.checkExpressionValueIsNotNull(frameLayout, "progress_layout");
                    frameLayout.setVisibility(0);
                    DataManager dataManager = this.mDataManager;
                    if (dataManager != null) {
                        dataManager.welvilinApi.getVerifyPromoCode(valueOf, "android")
                                .compose(bindToLifecycle())
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .flatMap(new VerifyResultMapper(), false, Integer.MAX_VALUE)
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new VerifySuccessConsumer(), new VerifyErrorConsumer());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mDataManager");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
