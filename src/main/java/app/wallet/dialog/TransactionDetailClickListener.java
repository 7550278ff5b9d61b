/*
 * Click handler for a transaction row that opens the transaction detail route only when the
 * adapter's root store holds wallet info. It reads the store's report value twice: first it checks
 * that the state is set, then that the state's info is present. The transaction is passed to the
 * route as a parcelable extra.
 */
package app.wallet.dialog;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.wallet.Transaction;
import fm.welvilin.audio.radio.podcast.ui.personal.wallet.TransactionHistoryAdapter;

import app.store.reducers.RootStore;
import app.cache.CacheEntryState;
import wallet.state.WalletInfoState;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionDetailClickListener implements View.OnClickListener {
    public final TransactionHistoryAdapter adapter;
    public final Transaction transaction;

    public TransactionDetailClickListener(TransactionHistoryAdapter transactionHistoryAdapter, Transaction transaction) {
        this.adapter = transactionHistoryAdapter;
        this.transaction = transaction;
    }

    @Override
    public final void onClick(View view) {
        // mRootStore is a late-initialised adapter field, so reading it before assignment throws
        // instead of going on with null.
        RootStore storeState = this.adapter.mRootStore;
        if (storeState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootStore");
        }
        CacheEntryState walletInfoState = storeState.getReportValue();
        Intrinsics.checkExpressionValueIsNotNull(walletInfoState, "mRootStore.walletInfoState()");
        if (walletInfoState.state != null) {
            storeState = this.adapter.mRootStore;
            if (storeState == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRootStore");
            }
            CacheEntryState walletInfoState2 = storeState.getReportValue();
            Intrinsics.checkExpressionValueIsNotNull(walletInfoState2, "mRootStore.walletInfoState()");
            // The state is read as a WalletResult, and navigation needs its info to be non-null; a
            // set state with null info does nothing.
            if (((WalletInfoState.WalletResult) walletInfoState2.state).info != null) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/wallet/transaction/detail").withParcelable("transaction_data", this.transaction)
                        .withFlags(268435456).navigation();
            }
        }
    }
}
