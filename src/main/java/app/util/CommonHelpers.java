package app.util;

import app.deeplink.AppUtils;

/**
 * The app's shared helpers under their second name: every member is AppUtils'.
 */
public class CommonHelpers extends AppUtils {

    protected CommonHelpers() {
    }
}
