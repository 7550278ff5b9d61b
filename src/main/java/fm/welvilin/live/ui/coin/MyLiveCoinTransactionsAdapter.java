/*
 * Binds one coin transaction to a row of the shared list layout each time the list asks for a row.
 * The sign of the value picks the expense or income icon, the amount string and the text colour.
 * The type picks the note text. The timestamp fills both a clock time and a day label that reads
 * today, yesterday or a formatted date. Each view touched is set on every bind, so a recycled row
 * never keeps the previous item's icon, colour or status visibility.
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

public final class MyLiveCoinTransactionsAdapter extends BaseQuickAdapter<TransactionItem, BaseViewHolder> {

    @Inject
    public MyLiveCoinTransactionsAdapter() {
        // The diamond adapter uses this same row layout. Every view id looked up in convert must
        // exist in it, or the not-null checks throw.
        super(R.layout.jg);
    }

    /**
     * Called once per bound item. A value below zero counts as an expense, and zero or above
     * counts as income.
     */
    @Override
    public void convert(BaseViewHolder holder, TransactionItem data) {
        TransactionItem transactionItem = (TransactionItem) data;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(transactionItem, "data");
        boolean isExpense = transactionItem.getValue() < 0;
        Date date = new Date(transactionItem.getTime());
        Context context = holder.itemView.getContext();
        ImageView expenseView = (ImageView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.transaction_expense);
        Intrinsics.checkExpressionValueIsNotNull((Object) expenseView, "holder.itemView.transaction_expense");
        // 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the two icons shows.
        expenseView.setVisibility(isExpense ? 0 : 8);
        ImageView incomeView = (ImageView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.transaction_income);
        Intrinsics.checkExpressionValueIsNotNull((Object) incomeView, "holder.itemView.transaction_income");
        incomeView.setVisibility(isExpense ? 8 : 0);
        TextView amountView = (TextView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.amount);
        Intrinsics.checkExpressionValueIsNotNull((Object) amountView, "holder.itemView.amount");
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
        // The absolute value fills the string chosen by sign. For example, value -50 formats 50
        // into qt, and value 50 formats 50 into qq.
        amountView.setText(context.getResources().getString(isExpense ? R.string.qt : R.string.qq, new Object[]{Integer.valueOf(Math.abs(transactionItem.getValue()))}));
        // Colour is set in both branches because the row may be reused from an item of the other
        // sign. Expenses take the colour resolved from theme attribute ej, and income takes the
        // fixed colour dm.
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
        // Type 1 maps to qp, types 2 and 5 map to qs, type 3 to pr and type 4 to qr. Any other
        // type, including 0 or a negative one, falls back to add.
        noteView.setText(resources.getString(type != 1 ? type != 2 ? type != 3 ? type != 4 ? type != 5 ? R.string.add : R.string.qs : R.string.qr : R.string.pr : R.string.qs : R.string.qp));
        TextView timeView = (TextView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.time);
        Intrinsics.checkExpressionValueIsNotNull((Object) timeView, "holder.itemView.time");
        timeView.setText(DateTimeUtils.formatTime(transactionItem.getTime()));
        TextView statusView = (TextView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.status);
        Intrinsics.checkExpressionValueIsNotNull((Object) statusView, "holder.itemView.status");
        // Coin rows never show the status text. It is hidden on every bind because the shared
        // layout also serves diamond rows, which can show it.
        statusView.setVisibility(8);
        TextView dayView = (TextView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.day);
        Intrinsics.checkExpressionValueIsNotNull((Object) dayView, "holder.itemView.day");
        // Today is tested before yesterday, and only then does the label fall back to the
        // formatted date of the item's time.
        dayView.setText(DateTimeUtils.isToday(date) ? holder.itemView.getContext().getString(R.string.afq) : DateTimeUtils.isYesterday(date) ? holder.itemView.getContext().getString(R.string.ajz) : DateTimeUtils.formatDate(date));
    }
}
