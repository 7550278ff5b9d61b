/*
 * Logs each stage of sending a signal message through RongIM: attachment, an error with its code,
 * and success. Each method first runs Kotlin's parameter null checks, which throw on a null
 * message or error code. Nothing is forwarded to the engine.
 */
package app.chat.im;

import app.live.log.LiveLogger;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import kotlin.jvm.internal.Intrinsics;

public final class SignalSendCallback implements IRongCallback.ISendMessageCallback {
    @Override
    public void onAttached(Message message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        LiveLogger.INSTANCE.debug("IMEngine", "sendSignal onAttached! " + message, true);
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        LiveLogger.INSTANCE.debug("IMEngine", "sendSignal error! errorCode:" + errorCode, true);
    }

    @Override
    public void onSuccess(Message message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        LiveLogger.INSTANCE.debug("IMEngine", "sendSignal success!", true);
    }
}
