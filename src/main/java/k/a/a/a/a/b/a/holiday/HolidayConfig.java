/*
 * Holds one holiday theme configuration and resolves names through two maps. animations maps an
 * animation name to its key-value pairs, and themes maps those values to a final string; in
 * loadHolidayConfig that string is a local image path. getAnimation and getTheme fetch the entry,
 * pick a key, then pass the value through getThemeValue, and a null map at either step gives null.
 */
package k.a.a.a.a.b.a.holiday;

import android.text.TextUtils;

import java.util.HashMap;

public class HolidayConfig {
    public HashMap<String, HashMap<String, String>> animations;
    public boolean darkMode = false;
    /**
     * Tri-state flag; isEnabled treats null as disabled.
     */
    public Boolean enabled = null;
    public HashMap<String, String> themes;

    public HolidayConfig() {
    }

    /**
     * Copies references only, so both objects share the same map instances.
     */
    public HolidayConfig(HolidayConfig holiday) {
        this.enabled = holiday.enabled;
        this.darkMode = holiday.darkMode;
        this.animations = holiday.animations;
        this.themes = holiday.themes;
    }

    public HolidayConfig(Boolean enable, boolean dark) {
        this.enabled = enable;
        this.darkMode = dark;
    }

    public HolidayConfig(Boolean enable, boolean dark, HashMap<String, HashMap<String, String>> animations, HashMap<String, String> themes) {
        this.enabled = enable;
        this.darkMode = dark;
        this.animations = animations;
        this.themes = themes;
    }

    public String getAnimation(String animationName) {
        HashMap<String, String> animationMap;
        if (this.animations == null || (animationMap = this.animations.get(animationName)) == null) {
            return null;
        }
        return getThemeValue(animationMap.get("anim"));
    }

    public String getTheme(String themeName, boolean is_night) {
        HashMap<String, String> themeMap = getThemeMap(themeName);
        if (themeMap == null) {
            return null;
        }
        String theme = getThemeValue(themeMap.get("light"));
        String night_theme = getThemeValue(themeMap.get("dark"));
        // At night the dark value is used if it is non-empty, otherwise the light value; by day
        // the light value is always returned.
        return (TextUtils.isEmpty(night_theme) || !is_night) ? theme : night_theme;
    }

    public boolean isEnabled() {
        if (this.enabled == null) {
            return false;
        }
        // Both flags must be true: enabled=true with darkMode=false gives false.
        return this.enabled.booleanValue() && this.darkMode;
    }

    public String getThemeValue(String themeValue) {
        if (!TextUtils.isEmpty(themeValue) && this.themes != null) {
            return this.themes.get(themeValue);
        }
        return null;
    }

    public HashMap<String, String> getThemeMap(String themeName) {
        if (this.animations != null) {
            return this.animations.get(themeName);
        }
        return null;
    }
}
