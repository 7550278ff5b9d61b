/*
 * Starts an in-app purchase of a coin product. A throttler guards against repeated taps; the
 * listener then builds purchase info from the product's ids, shows a progress dialog, and hands
 * the purchase to the payment helper. A MyLiveCoinAdapter$recharge$1 callback built from the
 * adapter, purchase info and product receives the result.
 */
package app.live.cashout;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper;
import fm.welvilin.live.model.data.account.CoinProduct;
import fm.welvilin.live.model.data.account.CoinProductItem;
import fm.welvilin.live.ui.coin.MyLiveCoinAdapter;
import fm.welvilin.live.ui.coin.MyLiveCoinAdapter$recharge$1;

import app.ui.Throttler;
import p3.u.b.p;

public final class RechargeClickListener implements View.OnClickListener {

  public final CoinProduct product;
  public final MyLiveCoinAdapter adapter;

  public RechargeClickListener(MyLiveCoinAdapter adapter, CoinProduct product) {
    this.adapter = adapter;
    this.product = product;
  }

  @Override
  public final void onClick(View v) {
    Throttler clickUtil = this.adapter.mClickUtil;
    if (clickUtil == null) {
      p.b("mClickUtil");
      throw null;
    }

    // When tryAcquire refuses, the click is dropped silently, so rapid taps start only one
    // purchase.
    if (clickUtil.tryAcquire()) {
      CoinProductItem productItem = this.product.getProduct();
      String product_id;
      // The product must carry a CoinProductItem. If it does not, p.c is called and then null is
      // thrown.
      if (productItem == null) {
        p.c();
        throw null;
      }

      product_id = productItem.getProduct_id();

      String internal_product_id = this.product.getInternal_product_id();

      // The store product id and the internal id travel together, and the type "inapp" marks a
      // one-off purchase rather than a subscription.
      GooglePaymentHelper.PurchaseInfo purchaseInfo = new GooglePaymentHelper.PurchaseInfo(product_id, internal_product_id, "inapp", true, null);
      // The progress dialog appears before the helper is checked, so a missing helper throws while
      // the dialog is already shown.
      this.adapter.showPurchaseProgressDialog();
      GooglePaymentHelper paymentHelper = this.adapter.mGooglePaymentHelper;
      if (paymentHelper == null) {
        p.b("mGooglePaymentHelper");
        throw null;
      }

      CoinProduct product = this.product;

      MyLiveCoinAdapter adapter = this.adapter;

      paymentHelper.onClickPurchase(purchaseInfo, new MyLiveCoinAdapter$recharge$1(adapter, purchaseInfo, product));
    }
  }
}
