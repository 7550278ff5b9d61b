/*
 * Activity base that adds swipe-to-go-back through SwipeBackActivityHelper. When SWIPE_ENABLED is
 * false, onCreate makes the helper and onPostCreate attaches its layout. findViewById falls back
 * to that layout for views the activity does not find itself.
 */
package fm.welvilin.audio.radio.podcast.ui.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.deeplink.AppUtils;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public abstract class BaseSwipeActivity extends BaseActivity {

    /**
     * True only when the device check passes on Android N or later. In that case no helper is made
     * and getSwipeBackLayout returns null.
     */
    public static final boolean SWIPE_ENABLED = AppUtils.isSamsungDevice() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
    public SwipeBackActivityHelper swipeHelper;

    public void setSwipeEnabled(final boolean swipeEnabled) {
        // Without this check, getSwipeBackLayout would return null here when SWIPE_ENABLED is
        // true.
        if (!SWIPE_ENABLED) {
            getSwipeBackLayout().setEnableGesture(swipeEnabled);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View view = super.findViewById(id);
        // Views missing from the activity's own hierarchy are looked up in the swipe layout
        // instead.
        if (view == null && swipeHelper != null) {
            view = swipeHelper.getSwipeBackLayout() != null ? swipeHelper.getSwipeBackLayout().findViewById(id) : null;
        }
        return (T) view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!SWIPE_ENABLED) {
            swipeHelper = new SwipeBackActivityHelper(this);
            swipeHelper.onActivityCreate();
        }

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!SWIPE_ENABLED) {
            // Must run after super.onPostCreate, once the content view exists, so the swipe layout
            // can wrap it.
            swipeHelper.getSwipeBackLayout().attachToActivity(this);
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeHelper == null ? null : swipeHelper.getSwipeBackLayout();
    }
}
