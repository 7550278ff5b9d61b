package support.layout.view.common.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout with the inflater of the given view's context.
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    public static View inflate(View view, int layoutResId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(view.getContext()).inflate(layoutResId, root, attachToRoot);
    }
}
