/*
 * Runs from a popup item. It opens the adapter's add-PayPal dialog for the given product, using
 * the anchor view's context, and then closes the popup.
 */
package app.live.cashout;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import fm.welvilin.live.model.data.account.DiamondProduct;
import fm.welvilin.live.ui.coin.CashOutAdapter;

public final class CashOutPopupClickListener implements View.OnClickListener {
    public final CashOutAdapter adapter;
    public final View anchorView;
    public final DiamondProduct product;
    public final PopupWindow popupWindow;

    public CashOutPopupClickListener(CashOutAdapter adapter, View anchor, DiamondProduct product,
                                     PopupWindow popupWindow) {
        this.adapter = adapter;
        this.anchorView = anchor;
        this.product = product;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        CashOutAdapter cashOutAdapter = this.adapter;
        Context context = this.anchorView.getContext();
        // The context comes from the anchor view rather than the clicked view. The remaining
        // arguments go unchanged to the adapter's $default form.
        CashOutAdapter.showAddPaypalDialog$default(cashOutAdapter, context, this.product, null, 4);
        // The dialog is requested first and the popup is dismissed afterwards.
        this.popupWindow.dismiss();
    }
}
