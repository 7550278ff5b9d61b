/*
 * Binds one diamond transaction to a row of the same layout the coin list uses, replacing the
 * expense and income icon images on every bind. The sign of the value chooses the icon, the amount
 * string and the colour. The type chooses the note. For type 3 only, a status label is shown whose
 * text and selected state come from the item's status. The timestamp fills a clock time and a day
 * label of today, yesterday or a date.
 */
package fm.welvilin.live.ui.coin;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;


import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.model.data.account.TransactionItem;

import java.util.Date;

import javax.inject.Inject;

import app.deeplink.AppUtils;
import app.util2.DateTimeUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MyLiveDiamondTransactionsAdapter extends BaseQuickAdapter<TransactionItem, BaseViewHolder> {

    @Inject
    public MyLiveDiamondTransactionsAdapter() {
        // The layout is shared with the coin adapter. Every id looked up in convert must exist in
        // it, or the not-null checks throw.
        super(R.layout.jg);
    }

    /**
     * Called once per bound item. Every view it touches is assigned on each call, so a reused row
     * carries nothing over from its previous item.
     */
    @Override
    public void convert(BaseViewHolder holder, TransactionItem data) {
        int noteResId;
        TransactionItem transactionItem = (TransactionItem) data;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(transactionItem, "data");
        boolean isExpense = transactionItem.getValue() < 0;
        Date date = new Date(transactionItem.getTime());
        Context context = holder.itemView.getContext();
        ((ImageView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.transaction_expense)).setImageResource(R.drawable.a1c);
        ((ImageView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.transaction_income)).setImageResource(R.drawable.a1b);
        // The icon images were just replaced because the layout is shared. Visibility then follows
        // the sign: a negative value shows the expense icon, and zero or more shows the income
        // icon.
        ImageView expenseView = (ImageView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.transaction_expense);
        Intrinsics.checkExpressionValueIsNotNull((Object) expenseView, "holder.itemView.transaction_expense");
        expenseView.setVisibility(isExpense ? 0 : 8);
        ImageView incomeView = (ImageView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.transaction_income);
        Intrinsics.checkExpressionValueIsNotNull((Object) incomeView, "holder.itemView.transaction_income");
        incomeView.setVisibility(isExpense ? 8 : 0);
        TextView amountView = (TextView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.amount);
        Intrinsics.checkExpressionValueIsNotNull((Object) amountView, "holder.itemView.amount");
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
        // Expenses use v1 and income uses v0, each filled with the absolute value. For example,
        // value -120 formats 120 into v1.
        amountView.setText(context.getResources().getString(isExpense ? R.string.v1 : R.string.v0, new Object[]{Integer.valueOf(Math.abs(transactionItem.getValue()))}));
        // Both branches set a colour so a recycled row cannot keep the other sign's colour.
        // Expenses use theme attribute ej, and income uses the fixed colour dm.
        if (isExpense) {
            TextView expenseAmountView = (TextView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.amount);
            View itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) itemView, "holder.itemView");
            Context itemContext = itemView.getContext();
            View themeItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) themeItemView, "holder.itemView");
            expenseAmountView.setTextColor(ContextCompat.getColor(itemContext, AppUtils.getThemeResourceId(themeItemView.getContext(), R.attr.ej)));
        } else {
            TextView incomeAmountView = (TextView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.amount);
            View itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) itemView, "holder.itemView");
            Intrinsics.checkExpressionValueIsNotNull((Object) itemView.getContext(), "holder.itemView.context");
            incomeAmountView.setTextColor(context.getResources().getColor(R.color.dm));
        }
        TextView noteView = (TextView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.note);
        Intrinsics.checkExpressionValueIsNotNull((Object) noteView, "holder.itemView.note");
        Resources resources = context.getResources();
        int type = transactionItem.getType();
        // Types 2 and 5 share uz, and type 3 uses pr. Every other type, including 1 and 4, falls
        // back to add.
        if (type == 2) {
            noteResId = R.string.uz;
        } else if (type == 3) {
            noteResId = R.string.pr;
        } else if (type != 5) {
            noteResId = R.string.add;
        } else {
            noteResId = R.string.uz;
        }
        noteView.setText(resources.getString(noteResId));
        TextView timeView = (TextView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.time);
        Intrinsics.checkExpressionValueIsNotNull((Object) timeView, "holder.itemView.time");
        timeView.setText(DateTimeUtils.formatTime(transactionItem.getTime()));
        TextView statusView = (TextView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.status);
        Intrinsics.checkExpressionValueIsNotNull((Object) statusView, "holder.itemView.status");
        // The status label appears only for type 3 rows and is GONE otherwise. Its text and
        // selected state are still set below for every row.
        statusView.setVisibility(transactionItem.getType() == 3 ? 0 : 8);
        TextView statusTextView = (TextView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.status);
        Intrinsics.checkExpressionValueIsNotNull((Object) statusTextView, "holder.itemView.status");
        int status = transactionItem.getStatus();
        // Status 1 shows v3, status 2 shows v4, status 3 shows v2, and any other value shows v5.
        statusTextView.setText(status != 1 ? status != 2 ? status != 3 ? context.getResources().getString(R.string.v5) : context.getResources().getString(R.string.v2) : context.getResources().getString(R.string.v4) : context.getResources().getString(R.string.v3));
        TextView statusSelectView = (TextView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.status);
        Intrinsics.checkExpressionValueIsNotNull((Object) statusSelectView, "holder.itemView.status");
        // Selected is true only for status 3 and false otherwise, so a reused row never keeps it.
        statusSelectView.setSelected(transactionItem.getStatus() == 3);
        TextView dayView = (TextView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.day);
        Intrinsics.checkExpressionValueIsNotNull((Object) dayView, "holder.itemView.day");
        // Today is tested before yesterday, and only then does the label fall back to the
        // formatted date of the item's time.
        dayView.setText(DateTimeUtils.isToday(date) ? holder.itemView.getContext().getString(R.string.afq) : DateTimeUtils.isYesterday(date) ? holder.itemView.getContext().getString(R.string.ajz) : DateTimeUtils.formatDate(date));
    }
}
