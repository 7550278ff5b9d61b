package app.main.rx;

import android.text.TextUtils;

import app.data.WelviLinEventLogger;
import app.billing.BillingRepository;
import com.android.billingclient.api.Purchase;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;
import io.reactivex.Observable;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Metadata(
   d1 = {"\0+\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\b\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\b\u0010\b\u001a\u00020\u0003H\u0016J\u0018\u0010\t\u001a\u00020\u00032\u0006\u0010\n\u001a\u00020\u00052\u0006\u0010\u000b\u001a\u00020\u0007H\u0016J\u0010\u0010\f\u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\u0007H\u0016J$\u0010\u000e\u001a\u00020\u00032\f\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00110\u00102\f\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00050\u0010H\u0016\u00a8\u0006\u0013"},
   d2 = {"fm/welvilin/audio/radio/podcast/ui/main/WelcomeActivity$initBillingRepository$1", "Lfm/welvilin/audio/radio/podcast/data/iap/BillingRepository$BillingUpdatesListener;", "onBillingClientSetupError", "", "string", "", "errorCode", "", "onBillingClientSetupFinished", "onConsumeFinished", "token", "result", "onPurchasesFailed", "resultCode", "onPurchasesUpdated", "purchases", "", "Lcom/android/billingclient/api/Purchase;", "acknowledgedSkus", "app_gpRelease"},
   mv = {1, 1, 16}
)
public final class WelcomeBillingListener implements BillingRepository.BillingUpdatesListener {
   public final WelcomeActivity activity;

   public WelcomeBillingListener(WelcomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onBillingClientSetupError(String string, int errorCode) {
      Intrinsics.checkParameterIsNotNull(string, "string");
      Object[] args = new Object[0];
      StringBuilder message = new StringBuilder();
      message.append("onBillingClientSetupError msg:");
      message.append(string);
      message.append(" errorCode=");
      message.append(errorCode);
      w3.a.a.d_5.b(message.toString(), args);
      this.activity.productLoadState = 3;
      if (this.activity.currentIndex == 5) {
         this.activity.refreshBottomButton();
      }

      if (this.activity.restoring) {
         this.activity.restoring = false;
         WelcomeActivity.dismissProgressDialog(this.activity);
         WelcomeActivity.showRestoreConfirmDialog(this.activity);
      }

   }

   @Override
   public void onBillingClientSetupFinished() {
      if (this.activity.restoring) {
         WelcomeActivity.restorePurchase(this.activity);
      } else {
         this.activity.querySkuDetails();
      }

   }

   @Override
   public void onConsumeFinished(String token, int result) {
      Intrinsics.checkParameterIsNotNull(token, "token");
   }

   @Override
   public void onPurchasesFailed(int resultCode) {
      this.activity.runOnUiThread((java.lang.Runnable)(new java.lang.Runnable() {
         @Override
         public void run() {
            WelcomeActivity.dismissProgressDialog(WelcomeBillingListener.this.activity);
         }
      }));
      this.activity.restoring = false;
      ContentEventLogger contentLogger = this.activity.contentEventLogger;
      String tag = this.activity.currentPurchaseProductId;
      if (tag == null) {
         tag = "";
      }

      WelviLinEventLogger eventLogger = contentLogger.eventLogger;
      eventLogger.trackDailyUsageLimit("tutorial_iap_ret_false");
      eventLogger.analytics.logEvent("tutorial_iap_ret_false", null, tag);
   }

   @Override
   public void onPurchasesUpdated(List<? extends Purchase> purchases, List<String> acknowledgedSkus) {
      Intrinsics.checkParameterIsNotNull(purchases, "purchases");
      Intrinsics.checkParameterIsNotNull(acknowledgedSkus, "acknowledgedSkus");
      if (!purchases.isEmpty()) {
         WelcomeActivity activity = this.activity;
         final String type = activity.productType;
         final String productId = activity.currentPurchaseProductId;
         activity.showLoading();
         final boolean isSubscription = TextUtils.equals(type, "subs");
         Observable.fromIterable(purchases).a(new PurchaseTokenFilter(productId)).a(o3.a.o0.a.c).flatMap(new PurchasePostMapper(activity, productId, type, acknowledgedSkus, isSubscription), false, Integer.MAX_VALUE).a(o3.a.f0.a.a.a()).b(new PurchaseResultConsumer(activity, productId), new PurchaseFailureConsumer(activity, productId));
      }

   }
}
