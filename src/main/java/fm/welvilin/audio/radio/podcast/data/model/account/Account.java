/*
 * Represents a user account: login state, ids, tokens, profile fields, linked third-party accounts
 * and role lists, filled from JSON through Gson names and passed between Android components as a
 * Parcelable. Helper methods derive answers from these fields. They include role checks against
 * the identities list, a photo list that falls back to the picture URL, and conversions to the
 * live module's user info types. The Parcel constructor must read values in the same order and
 * with the same types that writeToParcel writes them.
 */
package fm.welvilin.audio.radio.podcast.data.model.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.audio.radio.podcast.data.model.FirebaseConfig;
import fm.welvilin.live.model.data.info.LiveUserInfo;
import fm.welvilin.live.model.data.info.UserInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class Account implements Parcelable {


    /**
     * Integer codes for gender. The gender field itself is a long that starts at -1, which matches
     * none of these codes until it is set.
     */
    public static class GENDER {
        public static final int OTHER = 0;
        public static final int MALE = 1;
        public static final int FEMALE = 2;
    }

    /**
     * Retained only in source, so it has no runtime presence. Its String members are implicitly
     * public static final constants, compared against UserRole names.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoleType {
        public String CONTRIBUTOR = "contributor";

        public String PREMIUM = "premium";
    }

    /**
     * Scans userRoles (the "identities" list), not the roles string list, and returns true on the
     * first entry whose name equals "contributor". A null list, or entries with null or empty
     * names, yield false.
     */
    public boolean isContributor() {
        List<UserRole> roles = getUserRole();
        if (roles != null) {
            for (UserRole role : roles) {
                if (TextUtils.isEmpty(role.name)) {
                    continue;
                }
                if (role.name.equals(Account.RoleType.CONTRIBUTOR)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Performs the same scan as isContributor, but matches the literal name "quaberia".
     */
    public boolean isQuaberia() {
        List<UserRole> roles = getUserRole();
        if (roles != null) {
            for (UserRole role : roles) {
                if (TextUtils.isEmpty(role.name)) {
                    continue;
                }
                if (role.name.equals("quaberia")) {
                    return true;
                }
            }
        }
        return false;
    }

    @SerializedName("is_login")
    public boolean login;

    @SerializedName("is_new_user")
    public boolean newUser;

    @SerializedName("provider")
    public String provider;

    @SerializedName("uid")
    public String uid;

    @SerializedName("suid")
    public int suid;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("picture_url")
    public String picUrl;

    /**
     * Not parcelled and not carried by the copy constructor; getVipNameList maps it to names.
     */
    @SerializedName("memberships")
    public List<VIP> vipList;

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("box_access_token")
    public String boxAccessToken;

    @SerializedName("access_token_secret")
    public String accessSecret;

    @SerializedName("firebase_custom_token")
    public String firebaseCustomToken;

    @SerializedName("firebase_config")
    public FirebaseConfig firebaseConfig;

    @SerializedName("roles")
    public List<String> roles;

    /**
     * Stays -1 unless it is set or supplied by JSON; see GENDER for the codes.
     */
    @SerializedName("gender")
    public long gender = -1;

    /**
     * Bound to the "birth_year" key; like gender, it starts at -1.
     */
    @SerializedName("birth_year")
    public long age = -1;

    @SerializedName("interested_category_ids")
    public List<String> interestedCategoryIds;

    @SerializedName("facebook_auth_data")
    public LinkedAccount facebookAccount;

    @SerializedName("google_auth_data")
    public LinkedAccount googleAccount;

    @SerializedName("twitter_auth_data")
    public LinkedAccount twitterAccount;

    @SerializedName("line_auth_data")
    public LinkedAccount lineAccount;

    /**
     * A Boolean object, so a missing key stays null; isHideLocation reads null as false.
     */
    @SerializedName("hide_location")
    public Boolean hideLocation;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("birthday")
    public String birthday;

    @SerializedName("description")
    public String description;

    @SerializedName("photos")
    public List<String> photos;

    /**
     * Source list for isContributor and isQuaberia, kept separate from the string roles list.
     */
    @SerializedName("identities")
    public List<UserRole> userRoles;

    /**
     * Starts true. Only Account(boolean) and the Parcel constructor change it. The copy
     * constructor does not carry it, so copies start true.
     */
    public boolean needResetDeviceId = true;

    /**
     * Has no JSON key; it is set through setFromLogout and carried across parcels.
     */
    public boolean isFromLogout;

    /**
     * setVoiceTags stores the array without copying it, and getVoiceTags returns it as is.
     */
    @SerializedName("voice_tag_ids")
    public int[] voiceTags;

    public boolean isNeedResetDeviceId() {
        return needResetDeviceId;
    }

    public void setNeedResetDeviceId(boolean needResetDeviceId) {
        this.needResetDeviceId = needResetDeviceId;
    }

    public Account() {
    }

    /**
     * Copies login state, ids, name, picture URL, tokens, Firebase values and both role lists.
     * Profile fields such as gender, age, photos, birthday and the linked accounts keep their
     * initial values, and needResetDeviceId starts true. A null source gives the same state as the
     * no-arg constructor. The lists and FirebaseConfig are shared references with the source, not
     * copies.
     */
    public Account(Account copyFrom) {
        if (copyFrom != null) {
            accessSecret = copyFrom.getAccessSecret();
            accessToken = copyFrom.getAccessToken();
            boxAccessToken = copyFrom.getBoxAccessToken();
            login = copyFrom.isLogin();
            newUser = copyFrom.isNewUser();
            provider = copyFrom.getProvider();
            uid = copyFrom.getUid();
            suid = copyFrom.getSuid();
            userName = copyFrom.getUserName();
            picUrl = copyFrom.getPicUrl();
            firebaseCustomToken = copyFrom.getFirebaseCustomToken();
            firebaseConfig = copyFrom.getFirebaseConfig();
            roles = copyFrom.getRoles();
            userRoles = copyFrom.getUserRole();
        }
    }

    public Account(boolean needResetDeviceId) {
        this.needResetDeviceId = needResetDeviceId;
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isFromLogout() {
        return isFromLogout;
    }

    public void setFromLogout(boolean fromLogout) {
        isFromLogout = fromLogout;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getSuid() {
        return suid;
    }

    public void setSuid(int suid) {
        this.suid = suid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPicUrl() {
        return picUrl;
    }


    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<VIP> getVipList() {
        return vipList;
    }

    /**
     * Returns a new list with one name per VIP, in order. It is empty when vipList is null.
     */
    public List<String> getVipNameList() {
        List<String> results = new ArrayList<>();
        if (vipList != null) {
            for (VIP vip : vipList) {
                results.add(vip.getName());
            }
        }
        return results;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getBoxAccessToken() {
        return boxAccessToken;
    }

    public void setBoxAccessToken(String boxAccessToken) {
        this.boxAccessToken = boxAccessToken;
    }

    public String getAccessSecret() {
        return accessSecret;
    }

    public void setAccessSecret(String accessSecret) {
        this.accessSecret = accessSecret;
    }

    public String getFirebaseCustomToken() {
        return firebaseCustomToken;
    }

    public void setFirebaseCustomToken(String firebaseCustomToken) {
        this.firebaseCustomToken = firebaseCustomToken;
    }

    public FirebaseConfig getFirebaseConfig() {
        return firebaseConfig;
    }

    public void setFirebaseConfig(FirebaseConfig firebaseConfig) {
        this.firebaseConfig = firebaseConfig;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setGender(long gender) {
        this.gender = gender;
    }

    public long getGender() {
        return gender;
    }

    public void setAge(long age) {
        this.age = age;
    }

    public long getAge() {
        return age;
    }

    public String getCountryCode() {
        return countryCode;
    }


    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }


    /**
     * True when countryCode is non-null and non-empty; it does not check hideLocation.
     */
    public boolean hasLocation() {
        return !TextUtils.isEmpty(countryCode);
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public List<String> getInterestedCategoryIds() {
        return interestedCategoryIds;
    }

    public void setInterestedCategoryIds(List<String> interestedCategoryIds) {
        this.interestedCategoryIds = interestedCategoryIds;
    }

    public LinkedAccount getFacebookAccount() {
        return facebookAccount;
    }

    public void setFacebookAccount(LinkedAccount facebookAccount) {
        this.facebookAccount = facebookAccount;
    }

    public boolean isFacebookLinked() {
        return facebookAccount != null;
    }

    public LinkedAccount getGoogleAccount() {
        return googleAccount;
    }

    public void setGoogleAccount(LinkedAccount googleAccount) {
        this.googleAccount = googleAccount;
    }

    public boolean isGoogleLinked() {
        return googleAccount != null;
    }

    public LinkedAccount getTwitterAccount() {
        return twitterAccount;
    }

    public void setTwitterAccount(LinkedAccount twitterAccount) {
        this.twitterAccount = twitterAccount;
    }

    public boolean isTwitterLinked() {
        return twitterAccount != null;
    }

    public LinkedAccount getLineAccount() {
        return lineAccount;
    }

    public void setLineAccount(LinkedAccount lineAccount) {
        this.lineAccount = lineAccount;
    }

    public boolean isLineLinked() {
        return lineAccount != null;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reads and writes the same description field that getDescription returns.
     */
    public String getAboutMe() {
        return description;
    }

    public void setAboutMe(String description) {
        this.description = description;
    }

    public List<UserRole> getUserRole() {
        return userRoles;
    }

    public void setUserRoleList(List<UserRole> userRoles) {
        this.userRoles = userRoles;
    }

    /**
     * Returns a new list on each call. It holds a copy of photos when that list has entries,
     * otherwise a single-element list with picUrl, or an empty list when picUrl is also empty.
     * Callers can change the result without affecting the account.
     */
    public List<String> getPhotos() {
        ArrayList<String> photos = new ArrayList<>();
        if (this.photos == null || this.photos.isEmpty()) {
            if (!TextUtils.isEmpty(picUrl)) {
                photos.add(picUrl);
            }
        } else {
            photos.addAll(this.photos);
        }
        return photos;
    }

    public void setPhotos(List<String> photos) {
        // Stores a copy, so later edits to the caller's list are not reflected here. A null
        // argument throws NullPointerException from the ArrayList copy constructor.
        this.photos = new ArrayList<>(photos);
    }

    public boolean isHideLocation() {
        return hideLocation == null ? false : hideLocation;
    }

    public void setHideLocation(boolean hideLocation) {
        this.hideLocation = hideLocation;
    }

    /**
     * A login counts only when login is true and provider is not "device"; a null provider passes
     * the second test. For example, login=true with provider="google" gives true, while
     * provider="device" gives false.
     */
    public boolean isRealLogin() {
        return isLogin() && !TextUtils.equals(getProvider(), "device");
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Account{");
        sb.append("login=").append(login);
        sb.append(", newUser=").append(newUser);
        sb.append(", provider='").append(provider).append('\'');
        sb.append(", uid='").append(uid).append('\'');
        sb.append(", suid=").append(suid);
        sb.append(", userName='").append(userName).append('\'');
        sb.append(", picUrl='").append(picUrl).append('\'');
        sb.append(", accessToken='").append(accessToken).append('\'');
        sb.append(", boxAccessToken='").append(boxAccessToken).append('\'');
        sb.append(", accessSecret='").append(accessSecret).append('\'');
        sb.append(", firebaseCustomToken='").append(firebaseCustomToken).append('\'');
        sb.append(", firebaseConfig=").append(firebaseConfig);
        sb.append(", roles=").append(roles);
        sb.append(", gender=").append(gender);
        sb.append(", age=").append(age);
        sb.append(", interestedCategoryIds=").append(interestedCategoryIds);
        sb.append(", facebookAccount=").append(facebookAccount);
        sb.append(", googleAccount=").append(googleAccount);
        sb.append(", twitterAccount=").append(twitterAccount);
        sb.append(", lineAccount=").append(lineAccount);
        sb.append(", birthday='").append(birthday).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", photos=").append(photos);
        sb.append(", needResetDeviceId=").append(needResetDeviceId);
        sb.append(", isFromLogout=").append(isFromLogout);
        sb.append('}');
        return sb.toString();
    }

    /**
     * An account counts as valid only when suid is nonzero.
     */
    public boolean isValid() {
        return getSuid() != 0;
    }

    /**
     * Substitutes an empty string for a null userName; picUrl is passed through unchanged, even if
     * null.
     */
    public LiveUserInfo toLiveUserInfo() {
        return new LiveUserInfo(getSuid(), userName == null ? "" : userName,
                LiveUserInfo.Companion.buildSpecs(0, 0, false), picUrl);
    }
    /**
     * Uses the first photo when the photos field has any entries, otherwise picUrl, and an empty
     * string for a null name. It reads the field directly rather than calling getPhotos.
     */
    public UserInfo toUserInfo() {
        return new UserInfo(getSuid(), 0, userName == null ? "" : userName,
                photos != null && photos.size() > 0 ? photos.get(0) : picUrl);
    }

    public void setVoiceTags(int[] voiceTags) {
        this.voiceTags = voiceTags;
    }

    public int[] getVoiceTags() {
        return voiceTags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0, and read back as a nonzero test.
        dest.writeByte(this.login ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newUser ? (byte) 1 : (byte) 0);
        dest.writeString(this.provider);
        dest.writeString(this.uid);
        dest.writeInt(this.suid);
        dest.writeString(this.userName);
        dest.writeString(this.picUrl);
        dest.writeString(this.accessToken);
        dest.writeString(this.boxAccessToken);
        dest.writeString(this.accessSecret);
        dest.writeString(this.firebaseCustomToken);
        // FirebaseConfig is written as a nested Parcelable with the same flags, and the reader
        // resolves it with FirebaseConfig's class loader.
        dest.writeParcelable(this.firebaseConfig, flags);
        dest.writeStringList(this.roles);
        dest.writeLong(this.gender);
        dest.writeLong(this.age);
        dest.writeString(this.birthday);
        dest.writeStringList(this.interestedCategoryIds);
        dest.writeString(this.description);
        dest.writeStringList(this.photos);
        dest.writeByte(this.needResetDeviceId ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFromLogout ? (byte) 1 : (byte) 0);
        // voiceTags and userRoles are written last. userRoles goes as a typed list that is rebuilt
        // through UserRole.CREATOR.
        dest.writeIntArray(this.voiceTags);
        dest.writeTypedList(this.userRoles);
    }

    /**
     * Mirrors writeToParcel field for field, so a new field has to be written and read at the same
     * position in both. Fields never written, namely vipList, the linked accounts, hideLocation
     * and countryCode, are null after unparcelling.
     */
    public Account(Parcel in) {
        this.login = in.readByte() != 0;
        this.newUser = in.readByte() != 0;
        this.provider = in.readString();
        this.uid = in.readString();
        this.suid = in.readInt();
        this.userName = in.readString();
        this.picUrl = in.readString();
        this.accessToken = in.readString();
        this.boxAccessToken = in.readString();
        this.accessSecret = in.readString();
        this.firebaseCustomToken = in.readString();
        this.firebaseConfig = in.readParcelable(FirebaseConfig.class.getClassLoader());
        // createStringArrayList returns null when a null list was written, so roles,
        // interestedCategoryIds and photos can be null here.
        this.roles = in.createStringArrayList();
        this.gender = in.readLong();
        this.age = in.readLong();
        this.birthday = in.readString();
        this.interestedCategoryIds = in.createStringArrayList();
        this.description = in.readString();
        this.photos = in.createStringArrayList();
        this.needResetDeviceId = in.readByte() != 0;
        this.isFromLogout = in.readByte() != 0;
        this.voiceTags = in.createIntArray();
        this.userRoles = in.createTypedArrayList(UserRole.CREATOR);
    }

    /**
     * Android uses this to rebuild Account instances and arrays from a Parcel.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel source) {
            return new Account(source);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
