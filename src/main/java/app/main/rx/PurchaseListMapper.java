/*
 * RxJava function that takes a map of purchase lists keyed by type and returns the data manager's
 * restorePurchases result for the "subs" and "inapp" entries, in that order.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;

import java.util.List;
import java.util.Map;

public final class PurchaseListMapper<T, R> implements io.reactivex.functions.Function {
    public final WelcomeActivity activity;

    public PurchaseListMapper(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public Object apply(Object obj) {
        Map map = (Map) obj;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(map, "it");
        // A key missing from the map yields null for that list argument.
        return this.activity.getDataManager().restorePurchases((List) map.get("subs"), (List) map.get("inapp"));
    }
}
