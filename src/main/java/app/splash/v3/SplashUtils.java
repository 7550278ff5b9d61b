/*
 * Static helpers for the splash promo's on-disk cache and campaign data. Every path hangs off the
 * app files dir plus /splash/, which holds config.json and one picture per version, named version
 * + "pic". parseConfigMap and parseCampaign turn JSON into a four-key config map or a Campaign and
 * return null on failure. isCampaignActive checks a campaign against dates, premium status and
 * stored display counters. readConfigFile and parseDate turn failures into "" and null.
 */
package app.splash.v3;

import android.text.TextUtils;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.splash.Campaign;
import fm.welvilin.net.GsonUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.download.journal.FileUtils;
import app.lifecycle.ComponentLocator;
import app.util.CommonHelpers;
import app.util2.DownloadUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONArray;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class SplashUtils {

    /**
     * It has a separator on both sides, so getSplashDir's result ends in one and file names can be
     * appended directly.
     */
    public static final String splashDir = File.separator + "splash" + File.separator;

    /**
     * E.g. version "7" gives files/splash/7pic, the name downloadPic saves under.
     */
    public static File getPicFile(String remoteVer) {
        return new File(getSplashDir(), remoteVer + "pic");
    }


    public static String getSplashDir() {
        return ComponentLocator.app.getFilesDir().getAbsolutePath() + splashDir;
    }

    public static boolean deleteSplashDir() {
        return FileUtils.deleteDir(new File(getSplashDir()));
    }

    /** The splash's name for getPicFile: the cached picture of a campaign version. */
    public static File getSplashFile(String remoteVer) {
        return getPicFile(remoteVer);
    }

    /** The splash's name for isCampaignActive. */
    public static boolean canShowSplash(PreferencesManager pm, Campaign campaign, boolean excPremium, boolean imp) {
        return isCampaignActive(pm, campaign, excPremium, imp);
    }

    /**
     * Returns false at the first rule broken. imp skips the new-user and start-date rules, and
     * excPremium stops premium users from being excluded. Hour counts are multiplied into
     * milliseconds, and the 60L factor makes each product long: new_user_evasion 24 blocks the
     * first 86,400,000 ms after install.
     */
    public static boolean isCampaignActive(PreferencesManager pm, Campaign campaign, boolean excPremium, boolean imp) {
        if (campaign == null || pm == null) {
            return false;
        }
        if (!excPremium && pm.getUserInfoIspremiumed()) {
            return false;
        }
        long installTime = pm.getAppInstallTime();
        long now = System.currentTimeMillis();
        if (!imp && campaign.getNewUserEvasion() > 0 && campaign.getNewUserEvasion() * 60L * 60 * 1000 > now - installTime) {
            return false;
        }
        if (!imp && campaign.getStartDate() != null && campaign.getStartDate().getTime() > now) {
            return false;
        }
        if (campaign.getEndDate() != null && campaign.getEndDate().getTime() < now) {
            return false;
        }
        // A limit of zero or less means no limit; e.g. max_click 3 blocks once 3 clicks are
        // recorded.
        if (campaign.getMaxClick() > 0 && pm.getSplashClickCount().intValue() >= campaign.getMaxClick()) {
            return false;
        }
        if (campaign.getMaxImp() > 0 && pm.getSplashShowCount().intValue() >= campaign.getMaxImp()) {
            return false;
        }
        // impInterval 2 requires 7,200,000 ms since the last show; a value of zero or less skips
        // this wait.
        return campaign.getImpInterval() <= 0 || now - pm.getSplashLastShowTime().longValue() >= campaign.getImpInterval() * 60L * 60 * 1000;
    }

    public static boolean downloadPic(OkHttpClient client, String remoteVer, String picUrl) {
        if (client == null || TextUtils.isEmpty(picUrl)) {
            return false;
        }
        // The file name matches getPicFile(remoteVer), so checkPromo finds the picture there
        // later.
        return DownloadUtils.downloadFile(picUrl, getSplashDir(), remoteVer + "pic", client, true);
    }

    public static File getConfigFile() {
        return new File(getSplashDir(), "config.json");
    }

    /**
     * Accepts ISO 8601 with seconds and a zone offset such as +08:00 or Z. Empty or unparseable
     * text gives null.
     */
    public static Date parseDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(dateStr);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * An IOException yields "", which parseConfig then reports as a null config.
     */
    public static String readConfigFile() {
        File file = new File(getSplashDir(), "config.json");
        try {
            return FileUtils.readToString(file);
        } catch (IOException e) {
            e.getMessage();
            return "";
        }
    }

    /**
     * Absent enable and premium become false, and absent ver and url become null. Only malformed
     * JSON clears the map and yields null, so a non-null result always has four entries.
     */
    public static HashMap<String, Object> parseConfigMap(String jsonStr) {
        HashMap<String, Object> params = new HashMap();
        try {
            JSONObject item = new JSONObject(jsonStr);
            params.put("enable", Boolean.valueOf(item.optBoolean("enable", false)));
            params.put("ver", item.optString("ver", null));
            params.put("url", item.optString("url", null));
            params.put("premium", Boolean.valueOf(item.optBoolean("premium", false)));
        } catch (JSONException e) {
            String msg = new StringBuilder("parse remote config json error msg : ").append(e.getMessage()).toString();
            timber.log.Timber.e(msg, new Object[0]);
            params.clear();
        }
        if (params.size() <= 0) {
            return null;
        }
        return params;
    }

    /**
     * Tries Gson first, and empty input gives null there without an exception. The manual path
     * runs only when Gson throws, and it needs every listed field: a missing key or an unparseable
     * date returns null.
     */
    public static Campaign parseCampaign(String json) {
        Campaign c = null;
        try {
            Object parsed = GsonUtil.Companion.getGson().fromJson(json, (Type) Campaign.class);
            // wrap leaves a non-primitive class unchanged, so this is a plain cast to Campaign.
            c = (Campaign) com.google.gson.internal.Primitives.wrap(Campaign.class).cast(parsed);
        } catch (Throwable e) {
            // Fall back to reading the fields by hand when Gson fails
            if (!TextUtils.isEmpty(json)) {
                try {
                    c = new Campaign();
                    JSONObject item = new JSONObject(json);
                    c.setName(item.getString("name"));
                    c.setCampaignId(item.getString("campaign_id"));
                    c.setVersion(item.getString("ver"));
                    c.setPicture(item.getString("picture"));
                    c.setActionUri(item.getString("action_uri"));
                    Date sd = parseDate(item.getString("start_date"));
                    if (sd == null) {
                        return null;
                    }
                    c.setStartDate(sd);
                    Date ed = parseDate(item.getString("end_date"));
                    if (ed == null) {
                        return null;
                    }
                    c.setEndDate(ed);
                    c.setNewUserEvasion(item.getInt("new_user_evasion"));
                    c.setMaxImp(item.getInt("max_imp"));
                    c.setImpInterval(item.getInt("imp_interval"));
                    c.setMaxClick(item.getInt("max_click"));
                    c.setCountDown(item.getInt("count_down"));
                    c.setDeviceType(item.getString("device_type"));
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return null;
                }
            }
        }
        return c;
    }

    /**
     * The campaigns of a config file: a JSON array, each element read as parseCampaign reads one
     * (elements it cannot read are skipped), or a single campaign object as a list of one. Empty or
     * unreadable input gives an empty list.
     */
    public static List<Campaign> parseCampaignList(String json) {
        List<Campaign> campaigns = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return campaigns;
        }
        String trimmed = json.trim();
        if (trimmed.startsWith("[")) {
            try {
                JSONArray array = new JSONArray(trimmed);
                for (int i = 0; i < array.length(); i++) {
                    // A non-object element makes getJSONObject throw and ends the loop; campaigns
                    // added before it are kept.
                    Campaign campaign = parseCampaign(array.getJSONObject(i).toString());
                    if (campaign != null) {
                        campaigns.add(campaign);
                    }
                }
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        } else {
            Campaign campaign = parseCampaign(trimmed);
            if (campaign != null) {
                campaigns.add(campaign);
            }
        }
        return campaigns;
    }
}
