/*
 * Opens a publisher's social profile from the network detail header. Kind 0 uses the facebook
 * field and kind 1 uses the twitter field. Each kind builds a web profile URL from the handle. If
 * the matching app package is not installed, the URL opens through RouteLauncher.openUrl.
 * Otherwise a VIEW intent is started from the header view's context, and any exception while
 * starting it falls back to the same openUrl call. Any other kind throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.deeplink.AppUtils;
import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.data.model.network.Publisher;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailAdapter;

import p3.u.b.p;

public final class SocialLinkClickListener implements View.OnClickListener {

    public SocialLinkClickListener(int kind, Object adapter, Object headerView, Object socialMedia) {
        this.kind = kind;
        this.adapter = adapter;
        this.headerView = headerView;
        this.socialMedia = socialMedia;
    }
    public final int kind;
    public final Object adapter;
    public final Object headerView;
    public final Object socialMedia;
    @Override
    public final void onClick(View v) {
        NetworkDetailAdapter networkDetailAdapter;
        switch (kind){
            case 0:
                networkDetailAdapter=(NetworkDetailAdapter)adapter;
                // The header view's context is used both for the installed-app check and for
                // starting the intent.
                Context context = ((View) headerView).getContext();
                p.a(context, "headerView.context");
                String str = ((Publisher.SocialMedia) socialMedia).facebook;
                p.a((Object) str, "socialMedia.facebook");
                // The adapter is only checked for null and not used after that. A null adapter
                // stops the click before anything opens.
                if (networkDetailAdapter == null) {
                    throw null;
                }
                // The handle is appended without escaping. For example, handle "abc" becomes the
                // profile URL ending in "/abc".
                String str2 = "https://www.facebook.com/" + str;
                if (!AppUtils.isAppInstalled(context, "com.faceb@@k.k@tana")) {
                    RouteLauncher.openUrl(str2, "", "");
                    return;
                }
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The web URL is wrapped in an app link after the href parameter, so the
                    // installed app opens the page.
                    intent.setData(Uri.parse("fb://facewebmodal/f?href=" + str2));
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    RouteLauncher.openUrl(str2, "", "");
                    return;
                }

                case 1:
                    networkDetailAdapter=(NetworkDetailAdapter)adapter;
                    Context context3 = ((View) headerView).getContext();
                    p.a(context3, "headerView.context");
                    String str3 = ((Publisher.SocialMedia) socialMedia).twitter;
                    p.a((Object) str3, "socialMedia.twitter");
                    if (networkDetailAdapter == null) {
                        throw null;
                    }
                    String str4 = "https://twitter.com/" + str3;
                    if (!AppUtils.isAppInstalled(context3, "com.twitter.android")) {
                        RouteLauncher.openUrl(str4, "", "");
                        return;
                    }
                    try {
                        Uri parse = Uri.parse(str4);
                        // Unlike kind 0, the plain web URL itself goes into the VIEW intent.
                        context3.startActivity(new Intent("android.intent.action.VIEW", parse));
                        return;
                    } catch (Exception e3) {
                        RouteLauncher.openUrl(str4, "", "");
                        return;
                    }
                    default:throw null;

        }
    }
}
