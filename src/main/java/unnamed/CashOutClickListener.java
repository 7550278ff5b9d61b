/*
 * Handles two clicks for CashOutAdapter, chosen by mode, and casts the three Object fields
 * differently in each mode. Mode 0 closes the adapter's current MaterialDialog and then calls
 * CashOutAdapter.showAddPaypalDialog for the product. Mode 1 builds a PopupWindow on the
 * account_info row of the given view. The popup has one row for each account string read from
 * PreferencesManager, plus an add-account entry, and opens slightly up and left of that row.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import app.live.cashout.AddAccountClickListener;
import app.live.cashout.CashOutPopupClickListener;
import app.live.cashout.PopupDismissListener;
import app.live.room.setup.broadcaster.CollectionUtils;
import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.model.data.account.DiamondProduct;
import fm.welvilin.live.ui.coin.CashOutAdapter;
import p3.u.b.Intrinsics;

import java.util.Collection;

public final class CashOutClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * In both modes adapter is a CashOutAdapter and product is a DiamondProduct; anchor is the
     * dialog's Context in mode 0 and the view containing account_info in mode 1.
     */
    public final Object adapter;
    public final Object anchor;
    public final Object product;

    public CashOutClickListener(int mode, Object adapter, Object anchor, Object product) {
        this.mode = mode;
        this.adapter = adapter;
        this.anchor = anchor;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                MaterialDialog materialDialog = ((CashOutAdapter) this.adapter).mDialog;
                // mDialog may be null when no dialog is open; otherwise the open dialog is closed
                // before the PayPal dialog is shown.
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
                CashOutAdapter.showAddPaypalDialog((CashOutAdapter) this.adapter, (Context) this.anchor, (DiamondProduct) this.product, null, 4);
                break;
            }
            case 1: {
                CashOutAdapter adapter = (CashOutAdapter) this.adapter;
                View view = (View) this.anchor;
                // The popup is placed against this account_info row and its rows are sized from
                // it, not from the clicked view v.
                View anchor = (RelativeLayout) view.findViewById(R$id.account_info);
                Intrinsics.a(anchor, "customView.account_info");
                DiamondProduct product = (DiamondProduct) this.product;
                PreferencesManager preferencesManager = adapter.mPreferencesManager;
                // Without mPreferencesManager, Intrinsics.b runs and null is thrown, so no popup
                // is built.
                if (preferencesManager == null) {
                    Intrinsics.b("mPreferencesManager");
                    throw null;
                }
                Iterable account = p3.p.g.c((Collection) preferencesManager.getLivePaypalAccounts());
                // The add-account listener, every row listener and the detach listener all receive
                // this same PopupWindow instance.
                PopupWindow popupWindow = new PopupWindow(anchor.getContext());
                View customView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.pb, null);
                Intrinsics.a(customView, "content");
                RelativeLayout add_account = (RelativeLayout) customView.findViewById(R$id.add_account);
                add_account.setOnClickListener(new CashOutPopupClickListener(adapter, anchor, product, popupWindow));
                // index is both the row's insert position in account_layout and the position
                // handed to AddAccountClickListener; it starts at 0 and rises by one per account.
                int index = 0;
                for (Object item : account) {
                    int i3 = index + 1;
                    if (index >= 0) {
                        // Each account string becomes one row inflated from its own layout, with
                        // the string as the row's text.
                        String str = (String) item;
                        LayoutInflater inflater = LayoutInflater.from(anchor.getContext());
                        View menuView = inflater.inflate(R.layout.ip, null);
                        Intrinsics.a(menuView, "menu");
                        TextView account2 = (TextView) menuView.findViewById(R$id.account);
                        Intrinsics.a(account2, "menu.account");
                        account2.setText(str);
                        TypefaceIconView expand = (TypefaceIconView) menuView.findViewById(R$id.expand);
                        Intrinsics.a(expand, "menu.expand");
                        // 8 is View.GONE, so the expand icon is hidden. The following statement
                        // inserts the row into account_layout at position index, sized to the
                        // anchor's current width and height; a 600 by 120 pixel anchor gives 600
                        // by 120 pixel rows.
                        expand.setVisibility(8);
                        ((LinearLayout) customView.findViewById(R$id.account_layout)).addView(menuView, index, new LinearLayout.LayoutParams(anchor.getWidth(), anchor.getHeight()));
                        AddAccountClickListener add = new AddAccountClickListener(index, str, adapter, anchor, customView, popupWindow);
                        menuView.setOnClickListener(add);
                        index = i3;
                    } else {
                        // the running index overflowed
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                }
                PopupWindow popupWindow2 = popupWindow;
                Context context = anchor.getContext();
                Intrinsics.a(context, "anchor.context");
                Resources resources2 = context.getResources();
                Drawable drawable = resources2.getDrawable(R.drawable.kq);
                popupWindow2.setBackgroundDrawable(drawable);
                popupWindow2.setOutsideTouchable(true);
                popupWindow2.setTouchable(true);
                // Focus stays off, so the popup does not take key input from the screen beneath
                // it.
                popupWindow2.setFocusable(false);
                popupWindow2.setContentView(customView);
                // The listener gets both the popup and the anchor row, which ties the popup to the
                // anchor's attach and detach events.
                anchor.addOnAttachStateChangeListener(new PopupDismissListener(popupWindow, anchor));
                customView.requestLayout();
                int[] xy = new int[2];
                // getLocationInWindow fills xy with the anchor's window coordinates. With gravity
                // 0 (Gravity.NO_GRAVITY), showAtLocation uses the offsets as window positions, so
                // an anchor at (40, 300) opens the popup at (15, 290).
                anchor.getLocationInWindow(xy);
                int x = xy[0];
                int y = xy[1];
                popupWindow2.showAtLocation(anchor, 0, x - 25, y - 10);
                break;
            }
            default:
                // Any mode other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
