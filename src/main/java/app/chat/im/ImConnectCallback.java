/*
 * Handles the outcome of one RongIM connect attempt and reports it to the engine as message 10000.
 * Success sends arg 1 with the user id, and failure sends arg 2 with a LiveIMException. A rejected
 * token is retried through delayed message 101 until the attempt count given at construction
 * reaches 5.
 */
package app.chat.im;

import fm.welvilin.imlib.IMExtKt;
import fm.welvilin.live.model.config.LiveConfig;
import fm.welvilin.live.model.data.info.LiveUserInfo;
import fm.welvilin.live.model.error.LiveIMException;
import app.live.log.LiveLogger;

import io.rong.imlib.RongIMClient;

public final class ImConnectCallback extends RongIMClient.ConnectCallback {
    public final IMEngine.ConnectingState handler;
    /**
     * Attempt number this callback was created for; it is only read here and never incremented by
     * this class.
     */
    public final int retryCount;

    public ImConnectCallback(IMEngine.ConnectingState connectHandler, int i) {
        this.handler = connectHandler;
        this.retryCount = i;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        LiveLogger.INSTANCE.debug("IMEngine", "onError", true);
        LiveIMException buildIMErrorException = IMExtKt.buildIMErrorException(errorCode, "connect error", null);
        IMEngine handlerDispatcher = this.handler.engine;
        // Removing any queued 10000 message first leaves a single connect outcome pending.
        handlerDispatcher.removeMessages(10000);
        handlerDispatcher.sendMessageAtFrontOfQueue(10000, 2, 0, buildIMErrorException);
    }

    @Override
    public void onSuccess(String str) {
        StringBuilder o = new StringBuilder("onSuccess:userId:").append(str).append(" accountUid:");
        LiveUserInfo userInfo = LiveConfig.instance.getUserInfo();
        o.append(userInfo != null ? Integer.valueOf(userInfo.getSuid()) : null);
        LiveLogger.INSTANCE.debug("IMEngine", o.toString(), true);
        IMEngine handlerDispatcher = this.handler.engine;
        handlerDispatcher.removeMessages(10000);
        handlerDispatcher.sendMessageAtFrontOfQueue(10000, 1, 0, str);
    }

    @Override
    public void onTokenIncorrect() {
        LiveLogger.INSTANCE.debug("IMEngine", "onTokenIncorrect", true);
        // Counts 0 through 4 retry: count 3 waits 3 * 5000 = 15000 ms, and count 0 posts 101 with
        // no delay. At 5 or more, the token failure is reported instead.
        if (this.retryCount < 5) {
            // retry with a delay growing by 5 seconds per attempt
            this.handler.engine.sendMessageDelayed(101, ((long) this.retryCount) * 5000);
            return;
        }
        LiveIMException buildIMTokenIncorrectException = IMExtKt.buildIMTokenIncorrectException();
        IMEngine handlerDispatcher = this.handler.engine;
        handlerDispatcher.removeMessages(10000);
        handlerDispatcher.sendMessageAtFrontOfQueue(10000, 2, 0, buildIMTokenIncorrectException);
    }
}
