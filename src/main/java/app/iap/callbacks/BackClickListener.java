/*
 * Forwards a click to the activity's back handling, but ignores it when the activity is null or
 * already finishing.
 */
package app.iap.callbacks;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class BackClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;

    public BackClickListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity != null && !activity.isFinishing()) {
            this.activity.onBackPressed();
        }
    }
}
