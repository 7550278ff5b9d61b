/*
 * Binds each wallet Transaction to a list row, deciding its direction by comparing the
 * transaction's source address with the current wallet address read from the injected root store.
 * The direction picks which icon shows, the sign and color of the amount, and which reward-note
 * template is used. The status, note, time and day labels are filled from the same transaction.
 * setMWalletType must be called before any row binds, since convert reads the amount's unit from
 * it.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.wallet;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.google.gson.internal.Primitives;

import fm.welvilin.audio.radio.podcast.data.model.wallet.Transaction;
import fm.welvilin.audio.radio.podcast.data.model.wallet.TransactionNote;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletInfo;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletType;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.net.GsonUtil;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Objects;

import javax.inject.Inject;

import app.wallet.dialog.TransactionDetailClickListener;
import app.deeplink.AppUtils;
import app.store.reducers.RootStore;
import app.cache.CacheEntryState;
import wallet.state.WalletInfoState;

import app.util2.DateTimeUtils;

public final class TransactionHistoryAdapter extends BaseQuickAdapter<Transaction, BaseViewHolder> {
    /**
     * Unit appended after each amount; it stays null until setMWalletType is called.
     */
    public WalletType mWalletType;

    /**
     * Field-injected after the constructor runs; convert reads the wallet info from it on every
     * bind.
     */
    @Inject
    public RootStore mRootStore;

    @Inject
    public TransactionHistoryAdapter(Context context) {
        // Every row inflates the single layout resource passed here.
        super(R.layout.l1);
    }

    public final void setMWalletType(WalletType w) {
        this.mWalletType = w;
    }

    @Override
    public void convert(final BaseViewHolder holder, final Transaction data) {
        String from_address = data.getFrom_address();
        // The store's state must hold a WalletResult whose info and address are non-null, or the
        // cast or the lookups below throw.
        CacheEntryState walletInfoState = mRootStore.getReportValue();
        WalletInfoState.WalletResult value = (WalletInfoState.WalletResult) walletInfoState.state;
        WalletInfo info = value.info;
        // The current wallet sent this transaction when it is the source address
        final boolean iss = Objects.equals(from_address, info.getAddress().getAddress());
        final Date date = new Date(data.getUpdate_at());
        // The day label must match the time shown below, which is the creation time.
        date.setTime(data.getCreate_at());
        final Context context = holder.itemView.getContext();
        ImageView transactionExpense = holder.itemView.findViewById(R.id.transaction_expense);
        transactionExpense.setVisibility(iss ? View.VISIBLE : View.GONE);
        ImageView transactionIncome = holder.itemView.findViewById(R.id.transaction_income);
        transactionIncome.setVisibility(!iss ? View.VISIBLE : View.GONE);
        TextView amount = holder.itemView.findViewById(R.id.amount);
        // A sent amount of 5 renders as "- 5 " followed by the wallet type, and a received one as
        // "+ 5 " followed by it.
        StringBuilder append = new StringBuilder().append(iss ? "-" : "+")
                .append(' ').append(data.getToken_amount()).append(' ');
        WalletType walletType = mWalletType;
        amount.setText(append.append(walletType.getType()).toString());
        // This variable first holds the amount view so it can be colored, then is reassigned to
        // the note view.
        TextView note;
        if (iss) {
            note = holder.itemView.findViewById(R.id.amount);
            Context context1 = holder.itemView.getContext();
            View view = holder.itemView;
            // Sent amounts take the color resolved from the current theme attribute, while
            // received ones use a fixed color resource.
            note.setTextColor(ContextCompat.getColor(context1, AppUtils.getThemeResourceId(view.getContext(), R.attr.ej)));
        } else {
            note = holder.itemView.findViewById(R.id.amount);
            Context context1 = holder.itemView.getContext();
            note.setTextColor(context1.getResources().getColor(R.color.dm));
        }
        note = holder.itemView.findViewById(R.id.note);
        StringBuilder append1 = new StringBuilder();
        String state = data.getState();
        String string;
        // When equals fails, a case falls through to the next one. So DONE and FAIL get their own
        // labels, while PEND and any other value share the same label. The state must be non-null,
        // because hashCode is called on it.
        switch (state.hashCode()) {
            case 2104194:
                if (state.equals("DONE")) {
                    string = context.getResources().getString(R.string.aiw);
                    break;
                }
            case 2150174:
                if (state.equals("FAIL")) {
                    string = context.getResources().getString(R.string.aix);
                    break;
                }
            case 2452075:
                if (state.equals("PEND")) {
                    string = context.getResources().getString(R.string.aiy);
                    break;
                }
            default:
                string = context.getResources().getString(R.string.aiy);
                break;
        }
        StringBuilder append2 = append1.append(string).append(' ');
        Resources resource = context.getResources();
        String note_resource = data.getNote();
        // A null note becomes empty, so the row shows only the status label followed by a space.
        if (note_resource == null) {
            note_resource = "";
        }
        // Reward notes are JSON and get a readable sender/receiver text
        if (note_resource.contains("\"type\":\"reward\"")) {
            // Primitives.wrap returns a non-primitive class unchanged, so this is just a checked
            // cast of the Gson result.
            Object cast = Primitives.wrap(TransactionNote.class).cast(GsonUtil.Companion.getGson().fromJson(note_resource, (Type) TransactionNote.class));
            TransactionNote noteObject = (TransactionNote) cast;
            // The sender sees the recipient and the title, while the receiver sees the sender and
            // the title.
            if (iss) {
                note_resource = resource.getString(R.string.a_u, noteObject.getTo(), noteObject.getCh_title());
            } else {
                note_resource = resource.getString(R.string.a_t, noteObject.getFrom(), noteObject.getCh_title());
            }
        }
        note.setText(append2.append(note_resource).toString());

        TextView time = holder.itemView.findViewById(R.id.time);
        time.setText(DateTimeUtils.formatTime(data.getCreate_at()));

        TextView day = holder.itemView.findViewById(R.id.day);
        // Today and yesterday get fixed strings, and older days show the formatted date.
        day.setText(DateTimeUtils.isToday(date) ? holder.itemView.getContext().getString(R.string.afq)
                : DateTimeUtils.isYesterday(date) ? holder.itemView.getContext().getString(R.string.ajz)
                : DateTimeUtils.formatDate(date));

        // A new listener is set on each bind so that a recycled view opens the transaction it
        // currently shows.
        holder.itemView.setOnClickListener(new TransactionDetailClickListener(this, data));
    }
}
