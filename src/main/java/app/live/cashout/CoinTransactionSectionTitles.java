/*
 * Gives each coin transaction the title of its date section in a list. The title is the localized
 * word for today or yesterday, or a short formatted date for anything older.
 */
package app.live.cashout;

import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.model.data.account.TransactionItem;
import fm.welvilin.live.ui.coin.MyLiveCoinTransactionsFragment;

import java.util.Date;

import app.util2.DateTimeUtils;

public final class CoinTransactionSectionTitles implements SectionItemDecoration.TitleExtractor<TransactionItem> {

  public final MyLiveCoinTransactionsFragment fragment;

  public CoinTransactionSectionTitles(MyLiveCoinTransactionsFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public String extractTitle(TransactionItem data) {
    long time = data.getTime();
    String sectionName;
    // The checks run in order. A time from this morning gives the afq string, one from the
    // previous day gives ajz, and one from last week falls through to formatShortDate. Items from
    // the same older day therefore share one title.
    if (DateTimeUtils.isTodayMillis(time)) {
      sectionName = this.fragment.getString(R.string.afq);
    } else if (DateTimeUtils.isYesterday(new Date(time))) {
      sectionName = this.fragment.getString(R.string.ajz);
    } else {
      sectionName = DateTimeUtils.formatShortDate(new Date(time));
    }

    return sectionName;
  }
}
