/*
 * Handles a tap on one account choice in a popup. It saves the chosen account type to preferences,
 * closes the popup, and switches the adapter's open dialog from its add-account section to its
 * account-info section, which then shows the account name. The adapter's mDialog must already
 * exist when the tap arrives.
 */
package app.live.cashout;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.live.ui.coin.CashOutAdapter;

import p3.u.b.p;

public final class AddAccountClickListener implements View.OnClickListener {
    public final int accountType;
    public final String accountName;
    public final CashOutAdapter adapter;
    public final View anchor;
    public final View contentView;
    public final PopupWindow popupWindow;

    public AddAccountClickListener(int accountType, String accountName, CashOutAdapter adapter,
                                   View anchor, View contentView, PopupWindow popupWindow) {
        this.accountType = accountType;
        this.accountName = accountName;
        this.adapter = adapter;
        this.anchor = anchor;
        this.contentView = contentView;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        PreferencesManager preferencesManager = this.adapter.getMPreferencesManager();
        // The account type is saved through the preferences' livePaypalAccountIndex delegate, so
        // later reads of that property see the new value.
        preferencesManager.livePaypalAccountIndex$delegate.setValue(
            preferencesManager, PreferencesManager.$$delegatedProperties[142],
            this.accountType);
        this.popupWindow.dismiss();
        CashOutAdapter this_ = this.adapter;
        MaterialDialog materialDialog = this_.mDialog;
        // With no dialog in the adapter, p.c is called and then null is thrown, so the click ends
        // in a NullPointerException before any view changes.
        if (materialDialog == null) {
            p.c();
            throw null;
        }
        final View customView = k3.a.a.b.a.b(materialDialog);
        RelativeLayout addAccount = customView.findViewById(R.id.add_account);
        // The value 8 is View.GONE and 0 is View.VISIBLE, so only one of the two sections takes
        // space at a time.
        addAccount.setVisibility(8);
        RelativeLayout account_info = customView.findViewById(R.id.account_info);
        account_info.setVisibility(0);
        TextView account = customView.findViewById(R.id.account);
        account.setText(this.accountName);
    }
}
