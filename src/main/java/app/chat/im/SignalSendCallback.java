package app.chat.im;

import app.live.log.LiveLogger;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import p3.u.b.p;

/**
 * Send callback for signal messages that only logs. A failed send is neither retried nor reported
 * to the engine.
 */
public final class SignalSendCallback implements IRongCallback.ISendMessageCallback {
    @Override
    public void onAttached(Message message) {
        p.d(message, "message");
        LiveLogger.INSTANCE.debug("IMEngine", "sendSignal onAttached! " + message, true);
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        p.d(message, "message");
        p.d(errorCode, "errorCode");
        // Only the error code is logged on failure, not the message.
        LiveLogger.INSTANCE.debug("IMEngine", "sendSignal error! errorCode:" + errorCode, true);
    }

    @Override
    public void onSuccess(Message message) {
        p.d(message, "message");
        LiveLogger.INSTANCE.debug("IMEngine", "sendSignal success!", true);
    }
}
