/*
 * RxJava mapping function that converts a billing-library Purchase into a parameter map, using the
 * first value of the captured Pair as the purchase type to decide which fields stay.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.data.iap.WelviLinPurchase;

import com.android.billingclient.api.Purchase;

import io.reactivex.functions.Function;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseParamsMapper<T, R> implements Function<Purchase, HashMap<String, Object>> {
  public final Pair pair;

  public PurchaseParamsMapper(final Pair pair) {
    this.pair = pair;
  }

  @Override
  public HashMap<String, Object> apply(final Purchase it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    HashMap<String, Object> params = WelviLinPurchase.fromPurchase(it).toMap();
    // For type "inapp" the auto_renewing entry is dropped; any other first value, such as "subs",
    // keeps it.
    if (((Intrinsics.areEqual(pair.getFirst(), "inapp")))) {
      params.remove("auto_renewing");
    }
    // Stored as an integer, 1 when acknowledged and 0 otherwise, overwriting any entry of the same
    // key from toMap.
    params.put("acknowledgement_state", (it.isAcknowledged() ? 1 : 0));
    params.put("developer_payload", it.getDeveloperPayload());
    return params;
  }
}
