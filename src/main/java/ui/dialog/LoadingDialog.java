/*
 * A progress dialog styled with the theme resource that the context's alertDialogTheme attribute
 * resolves to.
 */
package ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import fm.welvilin.audiobook.radio.podcastz.R;

import app.deeplink.AppUtils;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context, AppUtils.getThemeResourceId(context, R.attr.alertDialogTheme));
    }
}
