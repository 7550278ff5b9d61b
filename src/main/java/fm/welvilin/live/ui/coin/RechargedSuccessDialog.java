/*
 * Shows a dialog confirming a recharge, built from a CoinProduct passed in the fragment arguments
 * under the key data. onCreate reads and stores that product. onViewCreated then writes a plus
 * sign and the product amount into the count text and wires the button, and a click on the button
 * dismisses the dialog. Views are found through a per-instance id cache that is emptied when the
 * view is destroyed.
 */
package fm.welvilin.live.ui.coin;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import dagger.internal.Preconditions;

import fm.welvilin.audio.radio.podcast.ui.base.BaseDialogFragment;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.model.data.account.CoinProduct;
import fm.welvilin.live.model.data.account.CoinProductItem;

import java.util.HashMap;

import app.data.AnalyticsLogger;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import app.deeplink.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RechargedSuccessDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set in onCreate and read in onViewCreated, which the fragment lifecycle runs later. If the
     * arguments lacked it, onCreate has already thrown.
     */
    public CoinProduct mCoinProduct;

    /**
     * Maps view ids to views found in the current root view. It is created lazily on the first
     * lookup.
     */
    public HashMap _$_findViewCache;

    /**
     * Returns the cached view for the id, or else searches the root view and caches the result. It
     * returns null without caching while there is no root view, such as before the view is
     * created.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void injectFragment(FragmentComponent component) {
        Intrinsics.checkParameterIsNotNull(component, "component");
        // Fills pageTracker (the event logger).
        component.inject(this);
    }

    @Override
    public int layoutResId() {
        return R.layout.ea;
    }

    @Override
    public void onClick(View view) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        // The OK button (btn) or the hq id dismisses. A null view or any other id is ignored.
        if (viewId != null && viewId.intValue() == fm.welvilin.audio.radio.podcast.R.id.btn) {
            dismiss();
        } else
        if (viewId != null && viewId.intValue() == R.id.hq) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 2 is DialogFragment.STYLE_NO_FRAME. The theme is resolved from attribute e8 in the
        // current context.
        setStyle(2, AppUtils.getThemeResourceId(getContext(), R.attr.e8));
        // Missing arguments and a missing data entry both throw, so callers must supply a
        // CoinProduct under data.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Parcelable parcelable = arguments.getParcelable("data");
            if (parcelable != null) {
                this.mCoinProduct = (CoinProduct) parcelable;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache makes lookups after the view is recreated search the new root instead
        // of returning views from the destroyed one.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((TextView) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.btn)).setOnClickListener(this);
        TextView textView = (TextView) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.count);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "count");
        // For example, a product amount of 100 shows +100.
        StringBuilder builder = new StringBuilder().append('+');
        CoinProduct coinProduct = this.mCoinProduct;
        if (coinProduct != null) {
            CoinProductItem product = coinProduct.getProduct();
            builder.append(product != null ? Integer.valueOf(product.getAmount()) : null);
            textView.setText(builder.toString());
            return;
        }
        // Reached only if mCoinProduct is still null, in which case this throws instead of filling
        // the count.
        Intrinsics.throwUninitializedPropertyAccessException("mCoinProduct");
        throw null;
    }
}
