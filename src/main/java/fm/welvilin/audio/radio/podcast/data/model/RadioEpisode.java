package fm.welvilin.audio.radio.podcast.data.model;

import java.util.ArrayList;

import app.playback.player.Episode2;

@kotlin.Metadata(d1 = {"\u0000V\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0006\n\u0002\b\u0006\n\u0002\u0010\u000e\n\u0002\b\u0011\n\u0002\u0010 \n\u0002\b\b\n\u0002\u0010\u000b\n\u0002\b\b\n\u0002\u0010\b\n\u0002\b\f\n\u0002\u0010\t\n\u0002\b\u001e\n\u0002\u0010\u0001\n\u0002\b\b\n\u0002\u0010\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0000\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0006\u0010Q\u001a\u00020\'J\b\u0010R\u001a\u00020\fH\u0016J\n\u0010S\u001a\u0004\u0018\u00010\fH\u0016J\n\u0010T\u001a\u0004\u0018\u00010\fH\u0016J\n\u0010U\u001a\u0004\u0018\u00010\fH\u0016J\n\u0010V\u001a\u0004\u0018\u00010\fH\u0016J\n\u0010W\u001a\u0004\u0018\u00010\fH\u0016J\b\u0010X\u001a\u00020=H\u0016J\n\u0010Y\u001a\u0004\u0018\u00010\fH\u0016J\b\u0010Z\u001a\u000200H\u0016J\n\u0010[\u001a\u0004\u0018\u00010\\H\u0016J\b\u0010]\u001a\u00020=H\u0016J\n\u0010^\u001a\u0004\u0018\u00010\fH\u0016J\n\u0010_\u001a\u0004\u0018\u00010\fH\u0016J\b\u0010`\u001a\u00020\fH\u0016J\u0006\u0010a\u001a\u00020\'J\b\u0010b\u001a\u00020\'H\u0016J\b\u0010c\u001a\u00020\'H\u0016J\u0006\u0010d\u001a\u00020eJ\u0010\u0010f\u001a\u00020e2\u0006\u0010g\u001a\u00020=H\u0016J\u0010\u0010h\u001a\u00020e2\u0006\u0010i\u001a\u000200H\u0016J\u0012\u0010j\u001a\u00020e2\b\u0010k\u001a\u0004\u0018\u00010\fH\u0016J\u0010\u0010l\u001a\u00020e2\u0006\u0010m\u001a\u00020=H\u0016J\u0006\u0010n\u001a\u00020oR\"\u0010\u0004\u001a\u0004\u0018\u00010\u00058\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\u0002\u0010\n\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR \u0010\u000b\u001a\u0004\u0018\u00010\f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R \u0010\u0011\u001a\u0004\u0018\u00010\f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0012\u0010\u000e\"\u0004\b\u0013\u0010\u0010R \u0010\u0014\u001a\u0004\u0018\u00010\f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0015\u0010\u000e\"\u0004\b\u0016\u0010\u0010R \u0010\u0017\u001a\u0004\u0018\u00010\f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0018\u0010\u000e\"\u0004\b\u0019\u0010\u0010R \u0010\u001a\u001a\u0004\u0018\u00010\f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u001b\u0010\u000e\"\u0004\b\u001c\u0010\u0010R$\u0010\u001d\u001a\b\u0012\u0004\u0012\u00020\f0\u001e8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u001f\u0010 \"\u0004\b!\u0010\"R$\u0010#\u001a\b\u0012\u0004\u0012\u00020\f0\u001e8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b$\u0010 \"\u0004\b%\u0010\"R\u001a\u0010&\u001a\u00020\'X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b(\u0010)\"\u0004\b*\u0010+R \u0010,\u001a\u0004\u0018\u00010\f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b-\u0010\u000e\"\u0004\b.\u0010\u0010R\"\u0010/\u001a\u0004\u0018\u0001008\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\u0002\u00105\u001a\u0004\b1\u00102\"\u0004\b3\u00104R \u00106\u001a\u0004\u0018\u00010\f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b7\u0010\u000e\"\u0004\b8\u0010\u0010R \u00109\u001a\u0004\u0018\u00010\f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b:\u0010\u000e\"\u0004\b;\u0010\u0010R\u001e\u0010<\u001a\u00020=8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b>\u0010?\"\u0004\b@\u0010AR\"\u0010B\u001a\u0004\u0018\u00010\u00058\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\u0002\u0010\n\u001a\u0004\bC\u0010\u0007\"\u0004\bD\u0010\tR \u0010E\u001a\u0004\u0018\u00010\f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\bF\u0010\u000e\"\u0004\bG\u0010\u0010R \u0010H\u001a\u0004\u0018\u00010\f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\bI\u0010\u000e\"\u0004\bJ\u0010\u0010R$\u0010K\u001a\b\u0012\u0004\u0012\u00020\f0\u001e8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\bL\u0010 \"\u0004\bM\u0010\"R \u0010N\u001a\u0004\u0018\u00010\f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\bO\u0010\u000e\"\u0004\bP\u0010\u0010\u00a8\u0006p"}, d2 = {"Lfm/welvilin/audio/radio/podcast/data/model/RadioEpisode;", "Lfm/welvilin/player/interfaces/IEpisode;", "Ljava/io/Serializable;", "()V", "adjScore", "", "getAdjScore", "()Ljava/lang/Double;", "setAdjScore", "(Ljava/lang/Double;)V", "Ljava/lang/Double;", "cityId", "", "getCityId", "()Ljava/lang/String;", "setCityId", "(Ljava/lang/String;)V", "cityName", "getCityName", "setCityName", "countryCode", "getCountryCode", "setCountryCode", "countryName", "getCountryName", "setCountryName", "des", "getDes", "setDes", "dyns", "", "getDyns", "()Ljava/util/List;", "setDyns", "(Ljava/util/List;)V", "genres", "getGenres", "setGenres", "hasReportedImp", "", "getHasReportedImp", "()Z", "setHasReportedImp", "(Z)V", "logoUrl", "getLogoUrl", "setLogoUrl", "private", "", "getPrivate", "()Ljava/lang/Integer;", "setPrivate", "(Ljava/lang/Integer;)V", "Ljava/lang/Integer;", "radioId", "getRadioId", "setRadioId", "radioTitle", "getRadioTitle", "setRadioTitle", "saveCacheTimestamp", "", "getSaveCacheTimestamp", "()J", "setSaveCacheTimestamp", "(J)V", "score", "getScore", "setScore", "shareUrl", "getShareUrl", "setShareUrl", "type", "getType", "setType", "urls", "getUrls", "setUrls", "website", "getWebsite", "setWebsite", "checkCacheExpired", "getAuthor", "getBigCoverUrl", "getChannelTitle", "getCid", "getCoverUrl", "getDescription", "getDuration", "getEid", "getEpisodeStatus", "getFileUrl", "", "getPlayTime", "getSmallCoverUrl", "getTitle", "getUrl", "isHasReportedImp", "isRadio", "isVideo", "refreshSaveCacheTimestamp", "", "setDuration", "duration", "setEpisodeStatus", "status", "setFileUrl", "url", "setPlayTime", "playTime", "toProxyEpisode", "Lfm/welvilin/audio/radio/podcast/data/model/ProxyEpisode;", "app_gpRelease"}, mv = {1, 1, 16})
public final class RadioEpisode implements Episode2, java.io.Serializable {
    @com.google.gson.annotations.SerializedName(value = "city_id")
    public java.lang.String cityId;
    @com.google.gson.annotations.SerializedName(value = "city_name")
    public java.lang.String cityName;
    @com.google.gson.annotations.SerializedName(value = "country_name")
    public java.lang.String countryName;
    @com.google.gson.annotations.SerializedName(value = "country_code")
    public java.lang.String countryCode;
    @com.google.gson.annotations.SerializedName(value = "logo_url")
    public java.lang.String logoUrl;
    @com.google.gson.annotations.SerializedName(value = "genres")
    public java.util.List<java.lang.String> genres = new ArrayList<>();
    @com.google.gson.annotations.SerializedName(value = "dyns")
    public java.util.List<java.lang.String> dyns = new ArrayList<>();
    @com.google.gson.annotations.SerializedName(value = "urls")
    public java.util.List<java.lang.String> urls = new ArrayList<>();
    @com.google.gson.annotations.SerializedName(value = "private")
    public java.lang.Integer private_;
    @com.google.gson.annotations.SerializedName(value = "_score")
    public java.lang.Double score;
    @com.google.gson.annotations.SerializedName(value = "_adj_score")
    public java.lang.Double adjScore;
    @com.google.gson.annotations.SerializedName(value = "title")
    public java.lang.String radioTitle;
    @com.google.gson.annotations.SerializedName(value = "radio_id")
    public java.lang.String radioId;
    @com.google.gson.annotations.SerializedName(value = "des")
    public java.lang.String des;
    @com.google.gson.annotations.SerializedName(value = "website")
    public java.lang.String website;
    @com.google.gson.annotations.SerializedName(value = "share_url")
    public java.lang.String shareUrl;
    @com.google.gson.annotations.SerializedName(value = "type")
    public java.lang.String type;
    @com.google.gson.annotations.SerializedName(value = "save_cache_timestamp")
    public long saveCacheTimestamp;
    public boolean hasReportedImp;
    
    public RadioEpisode() {
        super();
    }
    
    public final java.lang.String getCityId() {
        return cityId;
    }
    
    public final void setCityId(java.lang.String cityId) {
        this.cityId = cityId;
    }
    
    public final java.lang.String getCityName() {
        return cityName;
    }
    
    public final void setCityName(java.lang.String cityName) {
        this.cityName = cityName;
    }
    
    public final java.lang.String getCountryName() {
        return countryName;
    }
    
    public final void setCountryName(java.lang.String countryName) {
        this.countryName = countryName;
    }
    
    public final java.lang.String getCountryCode() {
        return countryCode;
    }
    
    public final void setCountryCode(java.lang.String countryCode) {
        this.countryCode = countryCode;
    }
    
    public final java.lang.String getLogoUrl() {
        return logoUrl;
    }
    
    public final void setLogoUrl(java.lang.String logoUrl) {
        this.logoUrl = logoUrl;
    }
    
    public final java.util.List<java.lang.String> getGenres() {
        return genres;
    }
    
    public final void setGenres(java.util.List<java.lang.String> genres) {
        this.genres = genres;
    }
    
    public final java.util.List<java.lang.String> getDyns() {
        return dyns;
    }
    
    public final void setDyns(java.util.List<java.lang.String> dyns) {
        this.dyns = dyns;
    }
    
    public final java.util.List<java.lang.String> getUrls() {
        return urls;
    }
    
    public final void setUrls(java.util.List<java.lang.String> urls) {
        this.urls = urls;
    }
    
    public final java.lang.Integer getPrivate() {
        return private_;
    }
    
    public final void setPrivate(java.lang.Integer private_) {
        this.private_ = private_;
    }
    
    public final java.lang.Double getScore() {
        return score;
    }
    
    public final void setScore(java.lang.Double score) {
        this.score = score;
    }
    
    public final java.lang.Double getAdjScore() {
        return adjScore;
    }
    
    public final void setAdjScore(java.lang.Double adjScore) {
        this.adjScore = adjScore;
    }
    
    public final java.lang.String getRadioTitle() {
        return radioTitle;
    }
    
    public final void setRadioTitle(java.lang.String radioTitle) {
        this.radioTitle = radioTitle;
    }
    
    public final java.lang.String getRadioId() {
        return radioId;
    }
    
    public final void setRadioId(java.lang.String radioId) {
        this.radioId = radioId;
    }
    
    public final java.lang.String getDes() {
        return des;
    }
    
    public final void setDes(java.lang.String des) {
        this.des = des;
    }
    
    public final java.lang.String getWebsite() {
        return website;
    }
    
    public final void setWebsite(java.lang.String website) {
        this.website = website;
    }
    
    public final java.lang.String getShareUrl() {
        return shareUrl;
    }
    
    public final void setShareUrl(java.lang.String shareUrl) {
        this.shareUrl = shareUrl;
    }
    
    public final java.lang.String getType() {
        return type;
    }
    
    public final void setType(java.lang.String type) {
        this.type = type;
    }
    
    public final long getSaveCacheTimestamp() {
        return saveCacheTimestamp;
    }
    
    public final void setSaveCacheTimestamp(long saveCacheTimestamp) {
        this.saveCacheTimestamp = saveCacheTimestamp;
    }
    
    public final boolean getHasReportedImp() {
        return hasReportedImp;
    }
    
    public final boolean isHasReportedImp() {
        return hasReportedImp;
    }
    
    public final void setHasReportedImp(boolean hasReportedImp) {
        this.hasReportedImp = hasReportedImp;
    }
    
    public final void refreshSaveCacheTimestamp() {
        saveCacheTimestamp = System.currentTimeMillis();
    }
    
    // cached entries expire after 7 days
    public final boolean checkCacheExpired() {
        return System.currentTimeMillis() - saveCacheTimestamp > 604800000L;
    }
    
    // a live stream has no known duration
    @java.lang.Override()
    public long getDuration() {
        return -9223372036854775807L;
    }
    
    @java.lang.Override()
    public long getPlayTime() {
        return 0L;
    }
    
    @java.lang.Override()
    public java.lang.String getEid() {
        return radioId;
    }
    
    @java.lang.Override()
    public java.lang.String getCid() {
        return cityId;
    }
    
    @java.lang.Override()
    public java.lang.String getUrl() {
        if (urls != null && !urls.isEmpty()) {
            return urls.get(0);
        }
        return "";
    }
    
    @java.lang.Override()
    public java.lang.String getChannelTitle() {
        return cityName;
    }
    
    @java.lang.Override()
    public java.lang.String getDescription() {
        return des;
    }
    
    @java.lang.Override()
    public java.lang.String getTitle() {
        return radioTitle;
    }
    
    @java.lang.Override()
    public boolean isVideo() {
        return false;
    }
    
    @java.lang.Override()
    public java.lang.String getAuthor() {
        return cityName + ":" + countryName;
    }
    
    @java.lang.Override()
    public java.lang.String getCoverUrl() {
        return logoUrl;
    }
    
    @java.lang.Override()
    public java.lang.String getSmallCoverUrl() {
        return logoUrl;
    }
    
    @java.lang.Override()
    public java.lang.String getBigCoverUrl() {
        return logoUrl;
    }
    
    @java.lang.Override()
    public int getEpisodeStatus() {
        return 0;
    }
    
    public void setEpisodeStatus(int status) {
    }
    
    @java.lang.Override()
    public java.lang.String getFileUrl() {
        return null;
    }
    
    @java.lang.Override()
    public void setFileUrl(java.lang.String url) {
    }
    
    public void setPlayTime(long playTime) {
    }
    
    public void setDuration(long duration) {
    }
    
    @java.lang.Override()
    public boolean isRadio() {
        return true;
    }
    
    public final fm.welvilin.audio.radio.podcast.data.model.ProxyEpisode toProxyEpisode() {
        return new ProxyEpisode(getEid(), getCid(), getUrl(), getAuthor(), urls, null, getTitle(), logoUrl,
                getDescription(), getCoverUrl(), getSmallCoverUrl(), getBigCoverUrl(), 0L, 0L, website, "", null, null,
                false, 1, false, 0, 0, 0, true);
    }
}
