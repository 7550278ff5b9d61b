/*
 * Starts a cash-out for one diamond product when its row is enabled. Otherwise it shows a toast
 * and does nothing else.
 */
package app.live.cashout;

import android.content.Context;
import android.view.View;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.model.data.account.DiamondProduct;
import fm.welvilin.live.ui.coin.CashOutAdapter;

import app.toast.ToastUtils;

public final class CashOutClickListener implements View.OnClickListener {
    public final CashOutAdapter adapter;
    public final boolean enabled;
    public final DiamondProduct product;

    public CashOutClickListener(CashOutAdapter adapter, boolean enabled, DiamondProduct product) {
        this.adapter = adapter;
        this.enabled = enabled;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        // The enabled flag is fixed when the listener is built, so a row keeps this choice until a
        // new listener is set.
        if (this.enabled) {
            Context context = v.getContext();
            CashOutAdapter.cashOut(this.adapter, context, this.product);
        } else {
            ToastUtils.showToastResource(R.string.pp);
        }
    }
}
