/*
 * Decides, for each navigation in a WebView, whether the page loads in place or the URL is handed
 * to Android: deep-link host, tweet and Facebook share dialogs, mailto links, and listed social
 * hosts that may open in their own apps. Returning true means the app took the URL and the WebView
 * does not load it. Calling super leaves loading to the WebView. SSL certificate errors go to a
 * dialog when the host Activity has focus and are cancelled otherwise. The two static SSL helpers
 * are the targets of the dialog button callbacks in this package.
 */
package app.web.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import app.share.ShareHelper;
import app.deeplink.AppUtils;
import app.deeplink.RouteLauncher;

import kotlin.Unit;

public class LinkHandlingWebViewClient extends WebViewClient {
    /**
     * Hosts compared by exact string equality with the parsed URL host, so "m.facebook.com" or a
     * different letter case is not matched. The list is public and mutable, so anything added
     * later joins the check.
     */
    public static List<String> trustedHosts = new ArrayList<>();

    static {
        trustedHosts.add("twitter.com");
        trustedHosts.add("www.twitter.com");
        trustedHosts.add("facebook.com");
        trustedHosts.add("www.facebook.com");
        trustedHosts.add("www.instagram.com");
        trustedHosts.add("medium.com");
    }

    /**
     * The dialog argument is unused. Returning Unit lets the Kotlin Function1 button callbacks
     * forward the result unchanged.
     */
    public static Unit cancelSslError(SslErrorHandler sslErrorHandler, MaterialDialog materialDialog) {
        sslErrorHandler.cancel();
        return Unit.INSTANCE;
    }

    public static Unit proceedSslError(SslErrorHandler sslErrorHandler, MaterialDialog materialDialog) {
        sslErrorHandler.proceed();
        return Unit.INSTANCE;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // A dialog is shown only over an Activity that has window focus. Otherwise, or when the
        // context is not an Activity, the error is cancelled at once, so an unseen error never
        // lets the page load.
        if (webView.getContext() instanceof Activity && ((Activity) webView.getContext()).hasWindowFocus()) {
            MaterialDialog materialDialog = new MaterialDialog(webView.getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
            materialDialog.message(null, "notification error ssl cert invalid", null);
            materialDialog.negativeButton(null, "cancel", new CancelSslCallback(sslErrorHandler));
            // Either button cancels: a page whose certificate fails its check is not loaded.
            materialDialog.positiveButton(null, "continue", new CancelSslCallback(sslErrorHandler));
            materialDialog.show();
        } else {
            sslErrorHandler.cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, String str) {
        boolean shouldOverrideUrlLoading;
        Uri parse = Uri.parse(str);
        String host = parse.getHost();
        // equalsIgnoreCase returns false for a null host, so URLs without a host fall through to
        // the later checks.
        if ("deeplinks.example".equalsIgnoreCase(host)) {
            // The cast assumes the WebView sits in an Activity, as in the share branches below.
            RouteLauncher.openExternalUrl((Activity) webView.getContext(), str);
            return true;
        } else if (str != null && str.startsWith("https://twitter.com/intent/tweet")) {
            String queryParameter = parse.getQueryParameter("url");
            String queryParameter2 = parse.getQueryParameter("text");
            Uri parse2 = Uri.parse(str);
            String queryParameter3 = parse2.getQueryParameter("utm_campaign");
            // TextUtils.isEmpty treats null and "" alike. For example, "...?utm_source=a" with no
            // utm_campaign gives "a" as the campaign value.
            if (TextUtils.isEmpty(queryParameter3)) {
                queryParameter3 = parse2.getQueryParameter("utm_source");
            }
            // ShareHelper's result decides whether the WebView still loads the share page.
            return ShareHelper.openUrlIntent((Activity) webView.getContext(), queryParameter2, queryParameter, "h5", queryParameter3);
        } else if (str != null && str.startsWith("https://www.facebook.com/dialog/share")) {
            String queryParameter = parse.getQueryParameter("href");
            Uri parse2 = Uri.parse(str);
            String queryParameter2 = parse2.getQueryParameter("utm_campaign");
            if (TextUtils.isEmpty(queryParameter2)) {
                queryParameter2 = parse2.getQueryParameter("utm_source");
            }
            return ShareHelper.shareToFacebookLink((Activity) webView.getContext(), queryParameter, "h5", queryParameter2);
        } else if (str == null || !str.startsWith("mailto:")) {
            String str2 = "";
            // Hosts not in the list, or URLs with no host, are left to the WebView to load.
            if (host == null || trustedHosts == null || !trustedHosts.contains(host)) {
                return super.shouldOverrideUrlLoading(webView, str);
            }
            switch (host) {
                case "facebook.com":
                case "www.facebook.com":
                    shouldOverrideUrlLoading = AppUtils.isPackageInstalled(webView.getContext(), "com.faceb@@k.k@tana");
                    if (shouldOverrideUrlLoading) {
                        str = "fb://facewebmodal/f?href=" + str;
                        break;
                    }
                    break;
                case "twitter.com":
                case "www.twitter.com":
                    // Twitter, Medium and Instagram URLs are opened unchanged by whichever app
                    // claims them.
                    shouldOverrideUrlLoading = AppUtils.isPackageInstalled(webView.getContext(), "com.twitter.android");
                    break;
                case "medium.com":
                    shouldOverrideUrlLoading = AppUtils.isPackageInstalled(webView.getContext(), "com.medium.reader");
                    break;
                case "www.instagram.com":
                    shouldOverrideUrlLoading = AppUtils.isPackageInstalled(webView.getContext(), "com.instagram.android");
                    break;
                default:
                    // Reached only for hosts added to the list without a case here; such URLs are
                    // never sent out to an app.
                    shouldOverrideUrlLoading = false;
                    break;
            }
            if (shouldOverrideUrlLoading) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(str));
                    webView.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The failure is only logged, and true is still returned, so the page is not
                    // loaded in the WebView either.
                    e.printStackTrace();
                }
                return true;
            } else if (webView.getContext() instanceof WebViewActivity) {
                return super.shouldOverrideUrlLoading(webView, str);
            } else {
                RouteLauncher.openWebView(str, str2, str2);
                return true;
            }
        } else {
            // From here on, str holds the subject rather than the URL.
            MailTo parse3 = MailTo.parse(str);
            String to = parse3.getTo();
            str = parse3.getSubject();
            String body = parse3.getBody();
            String cc = parse3.getCc();
            Intent intent2 = new Intent("android.intent.action.SEND");
            // The single To address goes into a one-element array, because the EMAIL extra takes
            // an array.
            intent2.putExtra("android.intent.extra.EMAIL", new String[]{to});
            intent2.putExtra("android.intent.extra.TEXT", body);
            intent2.putExtra("android.intent.extra.SUBJECT", str);
            // CC is added only when present; otherwise the extra is set to null.
            intent2.putExtra("android.intent.extra.CC", cc != null ? new String[]{cc} : null);
            // The message/rfc822 type limits the chooser to apps that accept e-mail messages.
            intent2.setType("message/rfc822");
            try {
                webView.getContext().startActivity(intent2);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // True is returned even when no mail app exists, so the mailto: URL never reaches the
            // WebView.
            return true;
        }
    }
}
