package fm.welvilin.live.model.data.follow;

import com.google.gson.annotations.SerializedName;
import fm.welvilin.audio.radio.podcast.data.model.account.UserRole;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.Metadata;

@Metadata(d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0012\u0018\u00002\u00020\u0001BG\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0005\u0012\u0006\u0010\u0007\u001a\u00020\u0005\u0012\u0006\u0010\b\u001a\u00020\t\u0012\u0006\u0010\n\u001a\u00020\u000b\u0012\u000e\u0010\f\u001a\n\u0012\u0004\u0012\u00020\u000e\u0018\u00010\r\u00a2\u0006\u0002\u0010\u000fJ\u0006\u0010\u001e\u001a\u00020\tJ\u0006\u0010\u001f\u001a\u00020\tR\u0016\u0010\n\u001a\u00020\u000b8\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u0011R\u001e\u0010\b\u001a\u00020\t8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015R\u0016\u0010\u0004\u001a\u00020\u00058\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0017R\u0016\u0010\u0007\u001a\u00020\u00058\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0018\u0010\u0017R\u0018\u0010\u0006\u001a\u0004\u0018\u00010\u00058\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u0017R\u0016\u0010\u0002\u001a\u00020\u00038\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001a\u0010\u001bR\u001e\u0010\f\u001a\n\u0012\u0004\u0012\u00020\u000e\u0018\u00010\r8\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001c\u0010\u001d\u00a8\u0006 "}, d2 = {"Lfm/welvilin/live/model/data/follow/FollowUser;", "", "suid", "", "name", "", "portraitUrl", "notice", "followed", "", "followTime", "", "userRoles", "", "Lfm/welvilin/live/model/data/follow/UserRole;", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;ZJLjava/util/List;)V", "getFollowTime", "()J", "getFollowed", "()Z", "setFollowed", "(Z)V", "getName", "()Ljava/lang/String;", "getNotice", "getPortraitUrl", "getSuid", "()I", "getUserRoles", "()Ljava/util/List;", "isContributor", "isQuaberia", "live-model_release"}, mv = {1, 1, 16})
public final class FollowUser {
    @SerializedName("follow_time")
    public final long followTime;
    @SerializedName("is_followed")
    public boolean followed;
    @SerializedName("name")
    public final String name;
    @SerializedName("description")
    public final String notice;
    @SerializedName("picture_url")
    public final String portraitUrl;
    @SerializedName("suid")
    public final int suid;
    @SerializedName("identities")
    public final List<UserRole> userRoles;

    public FollowUser(int suid, String name, String portraitUrl, String notice, boolean followed, long followTime, List<UserRole> userRoles) {
        this.suid = suid;
        this.name = name;
        this.portraitUrl = portraitUrl;
        this.notice = notice;
        this.followed = followed;
        this.followTime = followTime;
        this.userRoles = userRoles;
    }

    public final long getFollowTime() {
        return this.followTime;
    }

    public final boolean getFollowed() {
        return this.followed;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNotice() {
        return this.notice;
    }

    public final String getPortraitUrl() {
        return this.portraitUrl;
    }

    public final int getSuid() {
        return this.suid;
    }

    public final List<UserRole> getUserRoles() {
        return this.userRoles;
    }

    public final boolean isContributor() {
        boolean contributor;
        List<UserRole> roles = this.userRoles;
        List roleNames = null;
        if (roles != null) {
            List names = new ArrayList(CollectionsKt.collectionSizeOrDefault(roles, 10));
            for (UserRole role : roles) {
                names.add(role.name);
            }
            roleNames = names;
        }
        if (roleNames == null || !roleNames.contains("contributor")) {
            contributor = false;
        } else {
            contributor = true;
        }
        return contributor;
    }

    public final boolean isQuaberia() {
        boolean quaberia;
        List<UserRole> roles = this.userRoles;
        List roleNames = null;
        if (roles != null) {
            List names = new ArrayList(CollectionsKt.collectionSizeOrDefault(roles, 10));
            for (UserRole role : roles) {
                names.add(role.name);
            }
            roleNames = names;
        }
        if (roleNames == null || !roleNames.contains("quaberia")) {
            quaberia = false;
        } else {
            quaberia = true;
        }
        return quaberia;
    }

    public final void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
