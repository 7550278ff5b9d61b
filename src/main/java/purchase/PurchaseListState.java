/*
 * Cache-entry state for the user's purchase ids, with a lookup that answers false whenever the
 * list can't be used.
 */
package purchase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.cache.CacheEntryState;

import java.util.List;

public class PurchaseListState extends CacheEntryState<List<String>> {
  public PurchaseListState() {
  }

  public PurchaseListState(boolean hasError) {
    super(hasError);
  }

  public PurchaseListState(@NonNull List<String> value) {
    super(value, false);
  }

  /**
   * True only when the id is non-empty, the state has no error, and the loaded list contains the
   * id; otherwise false.
   */
  public final boolean containsPurchase(String purchaseId) {
    if (!TextUtils.isEmpty(purchaseId)) {
        boolean notFound = true;
        if (!error && state != null && ((List) state).contains(purchaseId)) {
            notFound = false;
        }
        return !notFound;
    }
    return false;
  }
}
