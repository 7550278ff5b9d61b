/*
 * Rx mapping function that turns each Context into its advertising ID through
 * AppUtils.getAdvertisingId; a single stateless instance is shared.
 */
package app.main.rx;

import android.content.Context;

import app.deeplink.AppUtils;

public final class ContextTransformer implements io.reactivex.functions.Function {
    public static final ContextTransformer instance = new ContextTransformer();

    private ContextTransformer() {
    }

    @Override
    public final Object apply(Object obj) {
        return AppUtils.getAdvertisingId((Context) obj);
    }
}
