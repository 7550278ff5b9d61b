/*
 * Runs one named function on the page's script interface object inside that interface's WebView,
 * passing an optional argument as raw script text.
 */
package app.web.client;

import android.webkit.WebView;

import fm.welvilin.audio.radio.podcast.ui.web.WebViewJsInterface;

import kotlin.jvm.internal.Intrinsics;

public final class JsCallRunnable implements Runnable {
    public final String argument;
    public final WebViewJsInterface jsInterface;
    public final String functionName;

    public JsCallRunnable(WebViewJsInterface webViewJsInterface, String str, String str2) {
        this.jsInterface = webViewJsInterface;
        this.functionName = str;
        this.argument = str2;
    }

    @Override
    public final void run() {
        // Builds "javascript:I.F&&I.F(A)". For example, interface "app", function "ready" and
        // argument "1" give "javascript:app.ready&&app.ready(1)". The && makes the page call the
        // function only when it is defined, so no script error is raised otherwise.
        StringBuilder newBuilderString = new StringBuilder("javascript:");
        newBuilderString.append(this.jsInterface.interfaceName);
        newBuilderString.append('.');
        newBuilderString.append(this.functionName);
        newBuilderString.append("&&");
        newBuilderString.append(this.jsInterface.interfaceName);
        newBuilderString.append('.');
        newBuilderString.append(this.functionName);
        newBuilderString.append('(');
        String str = this.argument;
        String str2 = "";
        // A null argument becomes an empty string, which gives a call with no arguments, such as
        // app.ready().
        if (str == null) {
            str = str2;
        }
        newBuilderString.append(str);
        newBuilderString.append(')');
        String stringBuilder = newBuilderString.toString();
        WebView webView = this.jsInterface.webView;
        // An unset view throws before evaluation instead of failing later with a
        // NullPointerException.
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
            throw null;
        }
        // The null callback drops the script's result.
        webView.evaluateJavascript(stringBuilder, null);
    }
}
