package app.util2;

import android.text.TextUtils;

import app.deeplink.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class TagNamesKt {

    public static final TagNamesKt INSTANCE = null;
    public static final Pattern validKeyPattern = Pattern.compile("[^\\s\\p{Zs}.$#\\[\\]/\\u007f\\u0000-\\u001f][^.$#\\[\\]/\\u007f\\u0000-\\u001f]*");
    public static final Pattern keyPrefixPattern = Pattern.compile("(^[\\s\\p{Zs}.$#\\[\\]/\\u007f\\u0000-\\u001f]*)(.*)([\\s\\d\\p{Zs}.$#\\[\\]/\\u007f\\u0000-\\u001f]*$)");

    public static final boolean isValidKey(String str) {
        String trimKey = trimKey(str);
        return !TextUtils.isEmpty(trimKey) && validKeyPattern.matcher(trimKey).matches();
    }

    public static final boolean isValidTagName(String str) {
        Intrinsics.checkParameterIsNotNull(str, "tagName");
        return str.length() <= 30 && str.length() > 0;
    }

    public static final String trimKey(String key) {
        String trimToNull = AppUtils.trimToNull(key);
        String str = "";
        if (trimToNull == null) {
            return str;
        }
        try {
            Matcher matcher = keyPrefixPattern.matcher(trimToNull);
            if (matcher.matches()) {
                String group = matcher.group(2);
                Intrinsics.checkExpressionValueIsNotNull(group, "matcher.group(2)");
                return group;
            }
            return trimToNull;
        } catch (Throwable ignored) {
            return trimToNull;
        }
    }

    // AllPlaylistActivity's names for the checks above, as AddToPlaylistBottomDialogFragment calls them.
    public static final String normalizeName(String name) {
        return trimKey(name);
    }

    public static final boolean isValidName(String name) {
        return isValidTagName(name);
    }

    public static final boolean checkName(String name) {
        return isValidKey(name);
    }
}
