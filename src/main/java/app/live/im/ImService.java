/*
 * Contract for the instant-messaging side of a live room: fetching a token, tracking the user id,
 * connecting, sending messages and counting unread messages. Results arrive through RxJava
 * Observables or Completables.
 */
package app.live.im;

import fm.welvilin.live.model.data.token.IMToken;

import io.reactivex.Observable;

public interface ImService {
    /**
     * 获取 IM token
     */
    Observable<IMToken> fetchImToken(boolean forceRefresh);

    /**
     * 设置用户ID
     */
    void setUserId(String userId);

    /**
     *  获取当前ID
     */

    public String getUserId();
    /**
     * 获取未读消息数
     */
    Observable<Integer> getUnreadCount(String conversationType);

    /**
     * The Completable completes when sending finishes and reports any failure through onError.
     */
    io.reactivex.Completable sendMessage(String message);

    /**
     * 获取 token
     */
    String getToken();

    /**
     * 建立连接
     */
    io.reactivex.Completable connect();

    /**
     * 获取当前会议的 ID
     */
    String getRoomId();

    /**
     * The returned int encodes the current connection state.
     */
    int getConnectionState();
}
