/*
 * Handles errors from a cash-out stream by printing the stack trace and closing the adapter's
 * dialog if one is open.
 */
package app.live.cashout;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.live.ui.coin.CashOutAdapter;

public final class CashOutErrorConsumer<T> implements o3.a.i0.g<Throwable> {
    public final CashOutAdapter adapter;

    public CashOutErrorConsumer(CashOutAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
        MaterialDialog materialDialog = this.adapter.mDialog;
        // The dialog may never have been created, so the dismiss is skipped when it is null.
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
    }
}
