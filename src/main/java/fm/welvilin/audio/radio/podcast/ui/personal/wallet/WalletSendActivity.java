/*
 * Drives a send in three server round trips: the default fee on open, then a fee estimate for the
 * filled form, then the transfer once the dialog is confirmed. Every response first goes through
 * handleWalletError, and only a code of 0 goes further. walletType is the token symbol used in the
 * title, the labels and each request. The balance comes from the stored wallet result, and a
 * finished transfer asks that store to refresh.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.math.BigDecimal;
import java.util.HashMap;

import javax.inject.Inject;

import app.toast.ToastUtils;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletType;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil;
import fm.welvilin.audiobook.radio.podcastz.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import wallet.state.WalletInfoState;
import wallet.state.WalletInfoStateReducer;

/**
 * Send (/app/wallet/send), opened from the wallet's detail page with the token of the card in view
 * ("wallet_type"): the wallet's balance of it and the default fee; the receiver's address, the amount and a
 * note; the fee the server quotes for them (boxwallet/v2/transfer/fee/estimate), confirmed in a dialog before
 * the transfer (boxwallet/v2/transfer). A code other than 0 stops there with handleWalletError's toast; a
 * transfer that went through refreshes the wallet info and closes the screen.
 */
@Route(path = "/app/wallet/send")
public class WalletSendActivity extends BaseWalletActivity implements View.OnClickListener {
    /**
     * Stays BOX unless the launch carries a "wallet_type" string.
     */
    @Autowired(name = "wallet_type")
    public String walletType = WalletType.BOX.getType();

    @Inject
    public DataManager dataManager;

    @Inject
    public SingleClickUtil clickUtils;

    @Override
    public int layoutResId() {
        return R.layout.cf;
    }

    @Override
    public void injectActivity(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public View getMainScrollableView() {
        return findViewById(R.id.scroll_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.wallet_send_title, walletType));
        findViewById(R.id.send).setOnClickListener(this);

        // Without loaded wallet info or balances, the balance line is left as laid out.
        WalletInfoState.WalletResult result = (WalletInfoState.WalletResult) dbHelper.getReportValue().state;
        if (result != null && result.info != null && result.info.getBalances() != null) {
            ((TextView) findViewById(R.id.balance)).setText(getString(R.string.wallet_send_balance,
                    result.info.getBalances().balanceOf(walletType), walletType));
        }

        // A failed request is only printed, so the fee line stays empty.
        dataManager.walletApi.postBoxWalletDefaultFee(walletType)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (!handleWalletError(it.code)) {
                        showFee(it.data.getFee());
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Both the default fee and the later estimate write here, so the estimate replaces the
     * default.
     */
    private void showFee(String fee) {
        ((TextView) findViewById(R.id.fee)).setText(getString(R.string.wallet_send_fee, fee, walletType));
    }

    /**
     * A throwable without a localized message is shown by its toString.
     */
    private void showError(Throwable e) {
        e.printStackTrace();
        String message = e.getLocalizedMessage();
        Toast.makeText(this, message != null ? message : e.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        // A tap that tryAcquire refuses is dropped without any checks.
        if (v.getId() != R.id.send || !clickUtils.tryAcquire()) {
            return;
        }
        String toAddress = ((EditText) findViewById(R.id.receiver)).getText().toString().trim();
        String amount = ((EditText) findViewById(R.id.amount)).getText().toString().trim();
        String note = ((EditText) findViewById(R.id.note)).getText().toString().trim();
        // The receiver's and the amount's lines tell what is missing; nothing is asked of the server then.
        findViewById(R.id.receiver_err).setVisibility(toAddress.isEmpty() ? View.VISIBLE : View.GONE);
        // "1.5" passes. "0", "-3", "abc" and an empty field fail, the last two through
        // NumberFormatException.
        boolean validAmount;
        try {
            validAmount = new BigDecimal(amount).signum() > 0;
        } catch (NumberFormatException e) {
            validAmount = false;
        }
        findViewById(R.id.amount_err).setVisibility(validAmount ? View.GONE : View.VISIBLE);
        // Both error lines have been updated before this return, so each field shows its own
        // state.
        if (toAddress.isEmpty() || !validAmount) {
            return;
        }

        // The amount goes as the trimmed text the user typed.
        dataManager.walletApi.postBoxWalletFee(toAddress, walletType, amount, note)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (handleWalletError(it.code)) {
                        return;
                    }
                    String fee = it.data.getFee();
                    showFee(fee);
                    // Only the positive button transfers. Cancel leaves the form and the quoted
                    // fee as they are.
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.wallet_send)
                            .setMessage(getString(R.string.wallet_send_confirm, amount, walletType, toAddress, fee, walletType))
                            .setPositiveButton(R.string.wallet_send, (dialog, which) -> transfer(toAddress, amount, note))
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                }, this::showError);
    }

    /** Sends the amount (as the user wrote it) to the address, with the note. */
    public void transfer(String toAddress, String amount, String note) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_address", toAddress);
        params.put("token_symbol", walletType);
        // The amount stays the trimmed string, so the server gets exactly what was estimated.
        params.put("token_amount", amount);
        params.put("note", note);
        dataManager.walletApi.postBoxWalletTransfer(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (handleWalletError(it.code)) {
                        return;
                    }
                    ToastUtils.showToastResource(R.string.air);
                    // This refresh has its own subscription, not bound to this screen, so it can
                    // still finish after the screen closes.
                    dbHelper.transform(new WalletInfoStateReducer.RefreshAction(dataManager)).subscribe();
                    // The screen closes only after a successful transfer, so a failed one leaves
                    // the form for another try.
                    finish();
                }, this::showError);
    }
}
