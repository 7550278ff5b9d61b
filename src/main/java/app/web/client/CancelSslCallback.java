/*
 * Adapts a dialog button callback so that pressing it cancels the pending SSL error and the load
 * is abandoned; the clicked dialog is passed through.
 */
package app.web.client;

import android.webkit.SslErrorHandler;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

public final class CancelSslCallback implements Function1 {
    private final SslErrorHandler handler;

    public CancelSslCallback(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast expects the dialog instance that the button hands to its callback; the Unit
        // returned satisfies Function1.
        return LinkHandlingWebViewClient.cancelSslError(this.handler, (MaterialDialog) obj);
    }
}
