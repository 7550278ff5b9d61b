/*
 * Adapts a dialog button callback so that pressing it tells the pending SSL error handler to
 * proceed with the load; the clicked dialog is passed through.
 */
package app.web.client;

import android.webkit.SslErrorHandler;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

public final class ProceedSslCallback implements Function1 {
    private final SslErrorHandler handler;

    public ProceedSslCallback(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast expects the dialog the button passes in; the handler is the one captured when
        // the dialog was built.
        return LinkHandlingWebViewClient.proceedSslError(this.handler, (MaterialDialog) obj);
    }
}
