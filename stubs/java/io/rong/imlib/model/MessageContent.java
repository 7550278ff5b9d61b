package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * Stand-in for the RongCloud IM SDK: a message's content. A registered subclass has a
 * constructor taking the bytes of {@link #encode()}, by which the receiving party rebuilds it.
 */
public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
