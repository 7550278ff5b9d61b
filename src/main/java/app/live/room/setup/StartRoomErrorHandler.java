/*
 * Handles a failed room start. Only an HTTP 400 is acted on: its body is parsed into a live error
 * result, and an explicit code of 0 ends the handler with no effect. Any other code closes the
 * progress dialog. Then, if the error data carries a URI, a page link is built from that URI, the
 * current room id and the locale tag and passed to the activity's deep link router. Without a URI
 * a toast is shown instead. Errors that are not a 400 are ignored, and the dialog stays open for
 * them.
 */
package app.live.room.setup;

import android.app.ProgressDialog;

import app.deeplink.AppUtils;
import app.deeplink.DeepLinkRouter;
import app.toast.ToastUtils;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.model.data.room.LiveErrorResult;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.model.data.room.RoomStartError;
import fm.welvilin.live.ui.room.RoomSetupActivity;
import fm.welvilin.net.GsonUtil;

import java.lang.reflect.Type;

import o3.a.i0.Consumer;

import p3.u.b.Intrinsics;
import p3.z.StringsKt;

import retrofit2.HttpException;

public final class StartRoomErrorHandler<T> implements Consumer {
    public final RoomSetupActivity activity;
    public final ProgressDialog progressDialog;

    public StartRoomErrorHandler(RoomSetupActivity roomSetupActivity, ProgressDialog progressDialog) {
        this.activity = roomSetupActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        if (th instanceof HttpException) {
            HttpException httpException = (HttpException) th;
            // Other HTTP codes and non-HTTP throwables fall through and do nothing.
            if (httpException.code() == 400) {
                Type type = new LiveErrorResultType().getType();
                GsonUtil gsonUtil = GsonUtil.INSTANCE;
                Intrinsics.a(type, "type");
                // The anonymous type token keeps the generic argument, so the parsed data comes
                // back as a RoomStartError.
                LiveErrorResult liveErrorResult = (LiveErrorResult) gsonUtil.parseErrorBody(httpException, type);
                Integer code = liveErrorResult != null ? liveErrorResult.getCode() : null;
                // A null result or a null code is treated like a non-zero code; only an explicit 0
                // skips all handling.
                if (code == null || code.intValue() != 0) {
                    // The dialog is closed before both the toast and the link paths.
                    this.progressDialog.dismiss();
                    String str = null;
                    RoomStartError roomStartError;
                    if (liveErrorResult != null && (roomStartError = (RoomStartError) liveErrorResult.getData()) != null) {
                        str = roomStartError.getUri();
                    }
                    boolean z = true;
                    // z stays true for a null, empty or whitespace-only URI, and all of these fall
                    // back to the toast.
                    if (str != null && (!StringsKt.isBlank((CharSequence) str))) {
                        z = false;
                    }
                    if (z) {
                        ToastUtils.showToastResource(R.string.a2v);
                        return;
                    }
                    // The error carries a page to open for this room instead of a plain toast
                    DeepLinkRouter deepLinkRouter = this.activity.jumpRouter;
                    if (deepLinkRouter != null) {
                        StringBuilder b2 = new StringBuilder();
                        RoomStartError data = null;
                        if (liveErrorResult != null) {
                            data = (RoomStartError) liveErrorResult.getData();
                        }
                        if (data != null) {
                            // For example, URI "start/guide", room id 42 and locale tag T give
                            // "start/guide/42?hide_title=1&hl=T".
                            b2.append(data.getUri());
                            b2.append('/');
                            Room room = this.activity.mRoomInfo;
                            if (room != null) {
                                b2.append(room.getId());
                                b2.append("?hide_title=1&hl=");
                                b2.append(AppUtils.getLocaleTag());
                                deepLinkRouter.handleLink(b2.toString(), "", "");
                                return;
                            }
                            // If no room is set, this throws instead of opening the link, and the
                            // router is not called.
                            Intrinsics.c();
                            throw null;
                        }
                        Intrinsics.c();
                        throw null;
                    }
                    // With a URI present but no router set, the handler throws after the dialog
                    // has already been closed.
                    Intrinsics.b("jumpRouter");
                    throw null;
                }
            }
        }
    }
}
